/*
 * Makes a popup appear while the pointer is over the LEGENDITEM element whose id equals the
 * popup's targetId. The show and hide only run when that legend item's visibility check passes.
 * The popup's remaining params are also copied onto it as namespaced attributes. The base
 * DWELLTARGET lookup is not used here.
 */
package branorel.common.image.svg.animation.generator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import branorel.common.image.svg.animation.MarkupContext;
import branorel.graphics.animation.GroupType;
import branorel.graphics.animation.MarkupData;

import org.w3c.dom.Element;

public class LegendHighlightMarkupGenerator extends PopupMarkupGenerator {
	
	public LegendHighlightMarkupGenerator() {}
	
	@Override
	protected void processDwellTarget(MarkupData data,
			MarkupContext context) {
		
		Map<GroupType, List<MarkupData>> animationGroups = context.getGroups();
		List<MarkupData> targets = animationGroups.get(GroupType.LEGENDITEM);
		// When no legend group exists or no id matches, no handlers are attached, but the
		// parameters below are still copied.
		if(targets != null) {
			Element dwellTarget = findDwellTarget(targets, getTargetId(data));
			if(dwellTarget != null) {
				String id = data.getElement().getAttributeNS(null, "id");
				Map<String, String> events = getEvents(id, data);
				for(Map.Entry<String, String> entry : events.entrySet())
					updateEvent(entry.getKey(), entry.getValue(), dwellTarget);
			}
		}
		
		Element element = data.getElement();
		// Every param except targetId becomes an attribute named by its key, so each value must be
		// a String or the cast fails.
		for(Map.Entry<String, Object> param : data.getParams().entrySet())
			if(!"targetId".equals(param.getKey()))
				element.setAttributeNS("http://www.vendor.example", param.getKey(), (String)param.getValue());
	}
	
	@Override
	protected Map<String, String> getEvents(String id, MarkupData data) {
		// The map starts empty rather than from the base map, so these two guarded handlers are
		// the only ones.
		Map<String, String> events = new HashMap<String, String>();
		String targetId = getTargetId(data);
		// For example, popup p1 with target L1 gives: if(isLegendItemVisible('L1'))
		// NCElementUtil.show('p1');
		events.put("onmouseover", "if(isLegendItemVisible('"+targetId+"')) NCElementUtil.show('"+id+"');");
		events.put("onmouseout", "if(isLegendItemVisible('"+targetId+"')) NCElementUtil.hide('"+id+"');");
		return events;
	}
	
	@Override
	public String[] getScriptPaths(MarkupContext context) {
		return new String[] {"js/dataVisibility.js"};
	}
	
}
