// Shows and hides the elements that the markup generators hid with display="none".
var NCElementUtil = {
  show: function(id) {
    document.getElementById(id).removeAttribute("display");
  },
  hide: function(id) {
    document.getElementById(id).setAttribute("display", "none");
  }
};
