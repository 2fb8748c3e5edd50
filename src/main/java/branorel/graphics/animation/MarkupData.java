/*
 * Pairs one SVG element with the named params a generator reads for it, such as targetId; both are
 * stored as given.
 */
package branorel.graphics.animation;

import java.util.Map;

import org.w3c.dom.Element;

public class MarkupData {
	
	private Element element;
	private Map<String, Object> params;
	
	public MarkupData(Element element, Map<String, Object> params) {
		this.element = element;
		this.params = params;
	}
	
	public Element getElement() {
		return element;
	}
	
	public Map<String, Object> getParams() {
		return params;
	}
	
}
