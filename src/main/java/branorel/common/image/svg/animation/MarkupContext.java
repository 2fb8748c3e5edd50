/*
 * Carries the chart's elements, grouped by GroupType, to the markup generators; the map passed in
 * is stored and returned as the same reference.
 */
package branorel.common.image.svg.animation;

import java.util.List;
import java.util.Map;

import branorel.graphics.animation.GroupType;
import branorel.graphics.animation.MarkupData;

public class MarkupContext {
	
	private Map<GroupType, List<MarkupData>> groups;
	
	public MarkupContext(Map<GroupType, List<MarkupData>> groups) {
		this.groups = groups;
	}
	
	public Map<GroupType, List<MarkupData>> getGroups() {
		return groups;
	}
	
}
