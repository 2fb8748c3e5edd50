/*
 * Kinds of chart elements that MarkupContext uses as its map keys.
 */
package branorel.graphics.animation;

public enum GroupType {
	DWELLTARGET, DWELLHIGHLIGHT, LEGENDITEM
}
