// Moves an active label to the pointer and opens its url on a click.
var ALController = {
  moveActiveLabel: function(evt, id) {
    var label = document.getElementById(id);
    var point = label.ownerSVGElement.createSVGPoint();
    point.x = evt.clientX;
    point.y = evt.clientY;
    point = point.matrixTransform(label.parentNode.getScreenCTM().inverse());
    // A hidden label measures empty, so it is measured shown and hidden again.
    var display = label.getAttribute("display");
    label.removeAttribute("display");
    var box = label.getBBox();
    if (display != null)
      label.setAttribute("display", display);
    // The label lets the pointer through, so it never takes the events of what it covers.
    label.setAttribute("pointer-events", "none");
    label.setAttribute("transform", "translate(" + (point.x - box.x + 8) + "," + (point.y - box.y + 8) + ")");
  },
  onClick: function(evt, suffix, url, target) {
    if (url != null)
      window.open(url + suffix, target == null ? "_self" : target);
  }
};
