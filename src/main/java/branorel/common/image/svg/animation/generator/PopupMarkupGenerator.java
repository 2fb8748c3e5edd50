/*
 * Turns each marked-up element into a hidden popup and attaches script handlers to its dwell
 * target, so hovering the target shows the popup and leaving hides it. markup runs the two steps
 * in a fixed order: hide the element, then wire the target. Subclasses override the hooks for
 * hiding, target lookup and the event map to change where handlers go and what they do.
 */
package branorel.common.image.svg.animation.generator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import branorel.common.image.svg.animation.MarkupContext;
import branorel.graphics.animation.GroupType;
import branorel.graphics.animation.MarkupData;

import org.w3c.dom.Element;

public class PopupMarkupGenerator extends BaseMarkupGenerator {
	
	public PopupMarkupGenerator() {}
	
	@Override
	protected void markup(MarkupContext context, MarkupData data)
			throws Exception {
		processPopupElement(data.getElement());
		processDwellTarget(data, context);
	}
	
	/**
	 * This is a linear scan that returns the first element whose id attribute equals targetId. It
	 * returns null for a null list, a null targetId, or no match.
	 */
	protected Element findDwellTarget(List<MarkupData> targets, String targetId) {
		if(targets != null) {
			for(MarkupData dwellTarget : targets)
				if(dwellTarget.getElement().getAttributeNS(null, "id").equals(targetId))
					return dwellTarget.getElement();
		}
		return null;
	}
	
	protected void processPopupElement(Element element) {
		// The element stays hidden until a show handler reveals it.
		element.setAttribute("display", "none");
	}
	
	protected void processDwellTarget(MarkupData data, MarkupContext context) {
		Map<GroupType, List<MarkupData>> animationGroups = context.getGroups();
		List<MarkupData> targets = animationGroups.get(GroupType.DWELLTARGET);
		
		// The target is looked up in the DWELLTARGET group. If nothing matches, the popup stays
		// hidden and no handlers are added.
		Element dwellTarget = findDwellTarget(targets, getTargetId(data));
		String id = data.getElement().getAttributeNS(null, "id");
		
		if(dwellTarget != null) {
			// getEvents is resolved on the runtime class, so subclass overrides decide which
			// handlers are attached here.
			for(Map.Entry<String, String> entry : getEvents(id, data).entrySet())
				updateEvent(entry.getKey(), entry.getValue(), dwellTarget);
		}
	}
	
	/**
	 * data is unused in this class, and subclasses read their parameters from it. The id is
	 * inserted into single-quoted script strings.
	 */
	protected Map<String, String> getEvents(String id, MarkupData data) {
		Map<String, String> events = new HashMap<String, String>();
		events.put("onmouseover", "NCElementUtil.show('" + id + "');");
		events.put("onmouseout", "NCElementUtil.hide('" + id + "');");
		return events;
	}
	
	protected String getTargetId(MarkupData data) {
		return (String)data.getParams().get("targetId");
	}
	
	@Override
	protected boolean isBuildAnimation() {
		return false;
	}
	
}
