// page.js: applies the reader's font and colours from the app's AndroidFunction bridge.
(function () {
  var A = window.AndroidFunction;
  if (typeof A === "undefined" || !A) { return; }
  try {
    var font = String(A.getMyFont() || "");
    var color = "#" + A.getMyColor();
    var back = "#" + A.getMyColorB();
    var css = "";
    if (font) {
      css += "@font-face{font-family:\"" + font + "\";src:url(\"file:///android_res/font/" + font + ".ttf\");}" +
        "body{font-family:\"" + font + "\",serif;}";
    }
    css += "h1,h2{color:" + color + ";}" +
      "h1,.note{background-color:" + back + ";}" +
      ".note{border-color:" + color + ";}";
    var style = document.createElement("style");
    style.type = "text/css";
    style.appendChild(document.createTextNode(css));
    (document.head || document.getElementsByTagName("head")[0]).appendChild(style);
  } catch (e) { }
})();
