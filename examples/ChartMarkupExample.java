/*
 * Parses a fixed SVG bar chart into a DOM and groups its bars, bar highlight and legend swatches
 * by GroupType into one MarkupContext. It then runs three markup generators over the chart's text
 * elements, each item naming its tied element by a targetId param. Next it gathers the script
 * paths, adds a script element for each at the start of the root, and writes the document to the
 * file named by the first argument. The static doc must be parsed before data is called, since
 * data looks its elements up in it.
 */
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import branorel.common.image.svg.animation.MarkupContext;
import branorel.common.image.svg.animation.generator.ActiveLabelMarkupGenerator;
import branorel.common.image.svg.animation.generator.BaseMarkupGenerator;
import branorel.common.image.svg.animation.generator.LegendHighlightMarkupGenerator;
import branorel.common.image.svg.animation.generator.PopupMarkupGenerator;
import branorel.common.page.PageParams;
import branorel.graphics.animation.GroupType;
import branorel.graphics.animation.MarkupData;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Builds a small SVG bar chart, makes it interactive and writes it to the file given. */
public class ChartMarkupExample {
	
	/**
	 * Bars carry the ids that main groups, and only bar2 has a DWELLHIGHLIGHT overlay, a
	 * transparent rect over it. The text elements are the popups, labels and legend popups that
	 * the generators mark up.
	 */
	static final String CHART = "<svg xmlns='http://www.w3.org/2000/svg' width='400' height='300'><g id='chart'>"
			+ "<g id='line0'><rect id='bar0_DWELLTARGET' x='40' y='130' width='50' height='120' fill='steelblue'/>"
			+ "<rect id='bar1_DWELLTARGET' x='160' y='70' width='50' height='180' fill='steelblue'/>"
			+ "<text id='popup0' x='40' y='40'>Sales Q1: 120</text><text id='popup1' x='160' y='40'>Sales Q2: 180</text></g>"
			+ "<g id='line1'><rect id='bar2_DWELLTARGET' x='100' y='160' width='50' height='90' fill='indianred'/>"
			+ "<rect id='bar2_DWELLHIGHLIGHT' x='100' y='160' width='50' height='90' fill='white' fill-opacity='0' stroke='black'/>"
			+ "<rect id='bar3_DWELLTARGET' x='220' y='190' width='50' height='60' fill='indianred'/>"
			+ "<text id='label2' x='100' y='150'>Costs Q1: 90, click for the report</text><text id='label3' x='220' y='180'>Costs Q2: 60</text></g>"
			+ "<g id='legend'><rect id='series0_LEGENDITEM' x='300' y='20' width='15' height='15' fill='steelblue'/>"
			+ "<rect id='series1_LEGENDITEM' x='300' y='45' width='15' height='15' fill='indianred'/>"
			+ "<text id='legendPopup0' x='260' y='90'>Sales: 300 in all</text><text id='legendPopup1' x='260' y='90'>Costs: 150 in all</text></g>"
			+ "</g></svg>";
	
	/**
	 * Shared by main and data; null until main parses CHART.
	 */
	static Document doc;
	
	/** Pairs the element of the given id with its params, given as name, value pairs. */
	static MarkupData data(String id, String... params) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		// Params go in as name, value pairs, so ("targetId", "bar0_DWELLTARGET") gives
		// {targetId=bar0_DWELLTARGET}; an odd count throws on params[i + 1].
		for(int i = 0; i < params.length; i += 2)
			map.put(params[i], params[i + 1]);
		// Takes the first element in the document with that id; with no match the XPath result is
		// null, and so is the element.
		return new MarkupData((Element)XPathFactory.newInstance().newXPath().evaluate("//*[@id='" + id + "']", doc, XPathConstants.NODE), map);
	}
	
	public static void main(String[] args) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Keeps the SVG namespace on parsed elements, so they match the script elements created
		// with createElementNS below.
		factory.setNamespaceAware(true);
		doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(CHART.getBytes("UTF-8")));
		
		Map<GroupType, List<MarkupData>> groups = new HashMap<GroupType, List<MarkupData>>();
		groups.put(GroupType.DWELLTARGET, Arrays.asList(data("bar0_DWELLTARGET"), data("bar1_DWELLTARGET"), data("bar2_DWELLTARGET"), data("bar3_DWELLTARGET")));
		// Only bar2 has a highlight; the other bars have only their dwell target.
		groups.put(GroupType.DWELLHIGHLIGHT, Arrays.asList(data("bar2_DWELLHIGHLIGHT")));
		groups.put(GroupType.LEGENDITEM, Arrays.asList(data("series0_LEGENDITEM"), data("series1_LEGENDITEM")));
		MarkupContext context = new MarkupContext(groups);
		BaseMarkupGenerator[] generators = {new PopupMarkupGenerator(), new ActiveLabelMarkupGenerator(), new LegendHighlightMarkupGenerator()};
		generators[0].markup(context, Arrays.asList(data("popup0", "targetId", "bar0_DWELLTARGET"), data("popup1", "targetId", "bar1_DWELLTARGET")));
		// label3 gives an empty suffix and no url param.
		generators[1].markup(context, Arrays.asList(data("label2", "targetId", "bar2_DWELLTARGET", "suffix", "?bar=2", "url", "report.html"),
				data("label3", "targetId", "bar3_DWELLTARGET", "suffix", "")));
		generators[2].markup(context, Arrays.asList(data("legendPopup0", "targetId", "series0_LEGENDITEM", "series", "Sales"),
				data("legendPopup1", "targetId", "series1_LEGENDITEM", "series", "Costs")));
		
		// A marked-up chart links js/elementUtil.js and the scripts of each generator.
		List<String> scripts = new ArrayList<String>(Arrays.asList("js/elementUtil.js"));
		for(BaseMarkupGenerator generator : generators)
			scripts.addAll(Arrays.asList(generator.getScriptPaths(context)));
		Element svg = doc.getDocumentElement();
		for(String path : scripts) {
			Element script = doc.createElementNS("http://www.w3.org/2000/svg", "script");
			script.setAttributeNS("http://www.w3.org/1999/xlink", "xlink:href", path);
			// Each insert goes before the current first child, so the scripts end up reversed: for
			// [js/elementUtil.js, a, b] the root starts with b, then a, then js/elementUtil.js.
			svg.insertBefore(script, svg.getFirstChild());
		}
		
		// With no output settings the transformer writes the DOM as it stands; with no argument,
		// args[0] throws.
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(new File(args[0])));
		System.out.println("Wrote " + args[0] + " with scripts " + scripts);
		// Per PageParamsTest, the page builds image params that carry the same mime type.
		System.out.println("Page image mime type: " + new PageParams("image/svg+xml").getImageParams().getMimeType());
	}
	
}
