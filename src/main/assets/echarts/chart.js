// The chart pages' shared code (echarts/*.html, html/Charts.html, html/BarChart.html), loaded after
// echarts.min.js. Each page draws one chart in its #chart element; its callers hand the data in as
// JSON arrays, as text.
function chart() {
  var element = document.getElementById('chart');
  return echarts.getInstanceByDom(element) || echarts.init(element);
}

function list(value) {
  return typeof value === 'string' ? JSON.parse(value) : value;
}

// Draws option on the page's chart, in place of what it showed before.
function draw(option) {
  var shown = chart();
  shown.resize();
  shown.setOption(option, true);
}

// A line chart over times: lines is a list of {name, data}, drawn in colors; the y axis is named
// unit. more.legend shows the lines' names on top; more.scale fits the y axis to the values
// instead of starting it at 0.
function drawLineChart(colors, unit, times, lines, more) {
  more = more || {};
  var option = {
    color: colors,
    tooltip: { trigger: 'axis' },
    grid: { left: 30, right: 40, top: more.legend ? 50 : 40, bottom: 10, containLabel: true },
    xAxis: { type: 'category', boundaryGap: false, data: list(times) },
    yAxis: { type: 'value', name: unit },
    series: lines.map(function (line) { return { name: line.name, type: 'line', data: line.data }; })
  };
  if (more.legend) option.legend = { top: 0 };
  if (more.scale) option.yAxis.scale = true;
  draw(option);
}

// The speed share bar chart (carReportInfo, html/BarChart): bins a JSON array of {bin, binCnt}, as
// text; flag '0': engine speed bins (r/min), else vehicle speed bins (km/h); binCnt is the share in %.
function drawSpeedShareChart(color, flag, bins) {
  var rows = list(bins);
  draw({
    color: [color],
    tooltip: { trigger: 'axis' },
    grid: { left: 10, right: 50, top: 40, bottom: 10, containLabel: true },
    xAxis: { type: 'category', name: flag == '0' ? 'r/min' : 'km/h', data: rows.map(function (row) { return row.bin; }) },
    yAxis: { type: 'value', name: '%' },
    series: [{ type: 'bar', barMaxWidth: 30, data: rows.map(function (row) { return row.binCnt; }) }]
  });
}

window.onresize = function () { chart().resize(); };
