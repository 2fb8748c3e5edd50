/*
 * Base for the generators that add event handlers to SVG elements. The public markup call checks
 * markupEnabled once, then hands each item to the subclass's per-item markup in list order.
 * updateEvent lets several generators share one handler attribute by joining scripts with a
 * semicolon, so "old()" plus "NCElementUtil.show('p0');" gives "old();NCElementUtil.show('p0');".
 * getScriptPaths returns no paths unless a subclass overrides it.
 */
package branorel.common.image.svg.animation.generator;

import java.util.List;

import branorel.common.image.svg.animation.MarkupContext;
import branorel.graphics.animation.MarkupData;

import org.w3c.dom.Element;

public abstract class BaseMarkupGenerator {
	
	public void markup(MarkupContext context, List<MarkupData> items) throws Exception {
		if(markupEnabled(context)) {
			for(MarkupData data : items)
				markup(context, data);
		}
	}
	
	protected abstract void markup(MarkupContext context, MarkupData data) throws Exception;
	
	protected abstract boolean isBuildAnimation();
	
	/**
	 * Sets the handler, appending the script to one already there.
	 */
	protected void updateEvent(String event, String script, Element element) {
		String handler = element.getAttribute(event);
		if(handler.length() > 0 && !handler.endsWith(";"))
			handler += ";";
		element.setAttribute(event, handler + script);
	}
	
	/**
	 * The scripts a page links for this generator, besides js/elementUtil.js.
	 */
	public String[] getScriptPaths(MarkupContext context) {
		return new String[0];
	}
	
	public boolean markupEnabled(MarkupContext context) {
		return true;
	}
	
}
