/*
 * Hides each popup as its base class does, then lifts it two DOM levels up so it is not nested
 * inside its line group. It wires its handlers onto a matching DWELLHIGHLIGHT element when one
 * exists, and otherwise falls back to the base DWELLTARGET lookup. The handlers make the popup
 * follow the mouse, show it, and route clicks to ALController with the click parameters. Both
 * paths call the overridden getEvents, so every wired target gets the same four handlers.
 */
package branorel.common.image.svg.animation.generator;

import java.util.List;
import java.util.Map;

import branorel.common.image.svg.animation.MarkupContext;
import branorel.graphics.animation.GroupType;
import branorel.graphics.animation.MarkupData;
import branorel.util.NFUtil;

import org.w3c.dom.Element;

public class ActiveLabelMarkupGenerator extends PopupMarkupGenerator {
	
	public ActiveLabelMarkupGenerator() {}
	
	@Override
	protected void processPopupElement(Element element) {
		// The base hides the element first, then it is moved. appendChild detaches the node from
		// its line group and adds it as the last child of the grandparent, so SVG paints it above
		// the rest of that group.
		super.processPopupElement(element);
		Element lineGroup = (Element)element.getParentNode();
		Element rootGroup = (Element)lineGroup.getParentNode();
		rootGroup.appendChild(element);
	}
	
	@Override
	protected void processDwellTarget(MarkupData data, MarkupContext context) {
		Map<GroupType, List<MarkupData>> animationGroups = context.getGroups();

		String dwellTargetId = (String)data.getParams().get("targetId");
		
		List<MarkupData> dwellTargets = animationGroups.get(GroupType.DWELLHIGHLIGHT);
		
		if(dwellTargets != null && dwellTargets.size() > 0) {
			String markupId = data.getElement().getAttributeNS(null, "id");
			Map<String, String> events = getEvents(markupId, data);
			// Only the group name inside the id changes: an id containing the DWELLTARGET name is
			// looked up with the DWELLHIGHLIGHT name in its place.
			Element target = findDwellTarget(dwellTargets, dwellTargetId.replace(GroupType.DWELLTARGET.toString(), GroupType.DWELLHIGHLIGHT.toString()));
			if(target != null) {
				updateEvent("onmousemove", events.get("onmousemove"), target);
				updateEvent("onmouseout", events.get("onmouseout"), target);
				updateEvent("onclick", events.get("onclick"), target);
				updateEvent("onmouseover", events.get("onmouseover"), target);
			} else
				super.processDwellTarget(data, context);
		} else
			super.processDwellTarget(data, context);	
	}
	
	@Override
	protected Map<String, String> getEvents(String id, MarkupData data) {
 		// The base map supplies the hide on onmouseout. The onmouseover entry below replaces the
 		// base show with a move followed by a show.
 		Map<String, String> events = super.getEvents(id, null);
 		events.put("onmousemove", "ALController.moveActiveLabel(evt, '"+id+"');");
 		events.put("onmouseover", "ALController.moveActiveLabel(evt, '"+id+"');NCElementUtil.show('"+id+"');");
 		
 		Map<String, Object> params = data.getParams();
 		// The script receives a double-quoted suffix and then url and target, each quoted or bare
 		// null.
 		String onclick = "ALController.onClick(evt, " + 
 			"\"" + NFUtil.escapeJavascriptStringLiteral((String) params.get("suffix"), '"') + "\"," +
 			handleNull((String)params.get("url")) + "," +
 			handleNull((String)params.get("target")) + ");"; 
 		events.put("onclick", onclick);
 		
 		return events;
	}
	
	@Override
	public String[] getScriptPaths(MarkupContext context) {
		return new String[] {"js/activeLabelSVG.js"};
	}
	
	protected String handleNull(String s) {
		// A null argument is returned as null, and Java string concatenation turns that into the
		// text null. For example, a missing url yields "suffix",null,"_blank" in the generated
		// call.
		return s!=null?("\""+NFUtil.escapeJavascriptStringLiteral(s, '"')+"\""):s;
	}
	
	@Override
	public boolean markupEnabled(MarkupContext context) {
		return true;
	}
	 
}
