/*
 * Tests the three markup generators against a tiny SVG, parsed fresh before each test, with both
 * bars, the highlight and the legend item grouped into the map. Each test runs one generator over
 * items built by data, then checks attributes on elements found by id. The checks cover popups
 * hidden with display none, handlers appended to existing ones, the active label moved last and
 * wired to the highlight when there is one, and legend params copied as vendor-namespace
 * attributes.
 */
package branorel.common.image.svg.animation.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import branorel.common.image.svg.animation.MarkupContext;
import branorel.graphics.animation.GroupType;
import branorel.graphics.animation.MarkupData;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MarkupGeneratorTest {
	
	/**
	 * b0 already has an onmouseover so appending can be checked, and only b1 has a highlight; p0,
	 * p1 and lp0 are the items marked up.
	 */
	static final String CHART = "<svg xmlns='http://www.w3.org/2000/svg'><g id='root'><g id='line'>"
			+ "<rect id='b0_DWELLTARGET' onmouseover='old()'/><rect id='b1_DWELLTARGET'/><rect id='b1_DWELLHIGHLIGHT'/>"
			+ "<text id='p0'/><text id='p1'/></g><rect id='s0_LEGENDITEM'/><text id='lp0'/></g></svg>";
	/**
	 * Namespace under which LegendHighlightMarkupGenerator is expected to copy item params.
	 */
	static final String VENDOR = "http://www.vendor.example";
	
	Document doc;
	/**
	 * JUnit makes a new instance for each test method, so this map starts empty each time; the
	 * legend test removes an entry without affecting other tests.
	 */
	Map<GroupType, List<MarkupData>> groups = new HashMap<GroupType, List<MarkupData>>();
	
	@Before
	public void parse() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(CHART.getBytes("UTF-8")));
		groups.put(GroupType.DWELLTARGET, Arrays.asList(data("b0_DWELLTARGET"), data("b1_DWELLTARGET")));
		groups.put(GroupType.DWELLHIGHLIGHT, Arrays.asList(data("b1_DWELLHIGHLIGHT")));
		groups.put(GroupType.LEGENDITEM, Arrays.asList(data("s0_LEGENDITEM")));
	}
	
	/**
	 * Returns null when no element has the id.
	 */
	Element find(String id) throws Exception {
		return (Element)XPathFactory.newInstance().newXPath().evaluate("//*[@id='" + id + "']", doc, XPathConstants.NODE);
	}
	
	MarkupData data(String id, String... params) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		for(int i = 0; i < params.length; i += 2)
			map.put(params[i], params[i + 1]);
		return new MarkupData(find(id), map);
	}
	
	@Test
	public void popupIsHiddenAndShownByItsTarget() throws Exception {
		// p1's target "missing" is not among the grouped elements.
		new PopupMarkupGenerator().markup(new MarkupContext(groups),
				Arrays.asList(data("p0", "targetId", "b0_DWELLTARGET"), data("p1", "targetId", "missing")));
		assertEquals("none", find("p0").getAttribute("display"));
		// The handler already there is kept.
		assertEquals("old();NCElementUtil.show('p0');", find("b0_DWELLTARGET").getAttribute("onmouseover"));
		assertEquals("NCElementUtil.hide('p0');", find("b0_DWELLTARGET").getAttribute("onmouseout"));
		// A popup with no target stays hidden and wires nothing.
		assertEquals("none", find("p1").getAttribute("display"));
		assertFalse(find("b1_DWELLTARGET").hasAttribute("onmouseover"));
	}
	
	@Test
	public void activeLabelIsMovedOnTopAndWiredToItsHighlight() throws Exception {
		new ActiveLabelMarkupGenerator().markup(new MarkupContext(groups),
				Arrays.asList(data("p1", "targetId", "b1_DWELLTARGET", "suffix", "?a", "url", "u", "target", "t")));
		assertEquals("none", find("p1").getAttribute("display"));
		// The label must end up as the last child of the root group, so SVG paints it above every
		// bar.
		assertEquals(find("root").getLastChild(), find("p1"));
		Element highlight = find("b1_DWELLHIGHLIGHT");
		// onmousemove gets only the move call, while onmouseover gets the move and then the show,
		// joined by updateEvent.
		assertEquals("ALController.moveActiveLabel(evt, 'p1');", highlight.getAttribute("onmousemove"));
		assertEquals("ALController.moveActiveLabel(evt, 'p1');NCElementUtil.show('p1');", highlight.getAttribute("onmouseover"));
		assertEquals("NCElementUtil.hide('p1');", highlight.getAttribute("onmouseout"));
		// onClick receives suffix, url and target as double-quoted strings; the handlers go on the
		// highlight, and the dwell target gets no click.
		assertEquals("ALController.onClick(evt, \"?a\",\"u\",\"t\");", highlight.getAttribute("onclick"));
		assertFalse(find("b1_DWELLTARGET").hasAttribute("onclick"));
	}
	
	@Test
	public void activeLabelFallsBackToTheDwellTarget() throws Exception {
		new ActiveLabelMarkupGenerator().markup(new MarkupContext(groups),
				Arrays.asList(data("p0", "targetId", "b0_DWELLTARGET", "suffix", "\"\\")));
		Element target = find("b0_DWELLTARGET");
		assertEquals("ALController.moveActiveLabel(evt, 'p0');", target.getAttribute("onmousemove"));
		// Each special character gains a backslash, so the quote and backslash become \" and \\
		// inside the literal; the absent url and target appear as bare null.
		assertEquals("ALController.onClick(evt, \"\\\"\\\\\",null,null);", target.getAttribute("onclick"));
	}
	
	@Test
	public void legendItemShowsPopupAndParamsAreCopied() throws Exception {
		LegendHighlightMarkupGenerator generator = new LegendHighlightMarkupGenerator();
		generator.markup(new MarkupContext(groups), Arrays.asList(data("lp0", "targetId", "s0_LEGENDITEM", "series", "Sales")));
		Element popup = find("lp0");
		assertEquals("none", popup.getAttribute("display"));
		// series is copied under VENDOR, but targetId is not.
		assertEquals("Sales", popup.getAttributeNS(VENDOR, "series"));
		assertFalse(popup.hasAttributeNS(VENDOR, "targetId"));
		Element item = find("s0_LEGENDITEM");
		// Both handlers are guarded by isLegendItemVisible, called with the legend item's own id.
		assertEquals("if(isLegendItemVisible('s0_LEGENDITEM')) NCElementUtil.show('lp0');", item.getAttribute("onmouseover"));
		assertEquals("if(isLegendItemVisible('s0_LEGENDITEM')) NCElementUtil.hide('lp0');", item.getAttribute("onmouseout"));
		
		// With no legend item, the params are copied all the same.
		groups.remove(GroupType.LEGENDITEM);
		generator.markup(new MarkupContext(groups), Arrays.asList(data("p0", "targetId", "s0_LEGENDITEM", "series", "Costs")));
		assertEquals("Costs", find("p0").getAttributeNS(VENDOR, "series"));
		assertEquals("none", find("p0").getAttribute("display"));
	}
	
}
