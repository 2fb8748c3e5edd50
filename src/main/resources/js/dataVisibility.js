// Tells whether a legend item, and so its series, is shown.
function isLegendItemVisible(id) {
  var item = document.getElementById(id);
  if (item == null)
    return false;
  var style = window.getComputedStyle(item);
  return style.display != "none" && style.visibility != "hidden";
}
