/*
 * Draws a BusPath from an AMap route search onto the map as polylines and markers. addToMap goes
 * through the path's steps in order. While a next step exists, it first draws connectors wherever
 * one leg's end and the next leg's start do not meet. It then draws the step's own walk, bus,
 * railway or taxi leg with its markers, and for a final bus or railway step a dotted line to the
 * route end. lastLatLng carries the last drawn walk point between iterations, and finishOverlay
 * runs once after all steps.
 */
package com.app.shanghai.metro.ui.recommendroute;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RailwayStationItem;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.amap.api.services.route.TaxiItem;
import com.amap.api.services.route.WalkStep;
import com.app.shanghai.metro.utils.AMapUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RouteOverlay extends BaseOverlay {
	private BusPath busPath;
	/**
	 * Last point of the most recently drawn walk polyline. It is set only in drawWalk and is null
	 * until a walk has been drawn; it starts the dotted line for a step that has no leg of any
	 * kind.
	 */
	private LatLng lastLatLng;

	public RouteOverlay(Context context,AMap map, BusPath busPath,
						LatLonPoint start, LatLonPoint end) {
		// Converts start and end to LatLng once and stores them with the map in fields inherited
		// from BaseOverlay; endLatLng is the target of every dotted line to the route end.
		super(context);
		this.busPath = busPath;
		this.startLatLng = AMapUtils.convertToLatLng(start);
		this.endLatLng = AMapUtils.convertToLatLng(end);
		this.map=map;
	}

	public void addToMap() {
		// All drawing runs inside one try. An exception from any step, for example reading index 0
		// of an empty polyline, stops the loop, skips finishOverlay and is only printed.
		try {
			List<BusStep> busPathNodes = this.busPath.getSteps();
			for (int nodeid = 0; nodeid < busPathNodes.size(); ++nodeid) {
				BusStep busPathNode = null;
				BusStep nextnode = null;
				busPathNode = busPathNodes.get(nodeid);
				// Connectors need a following step, so the last step gets none. Each check pairs
				// this step's leg type with the next step's, and several can fire for one pair: a
				// bus step followed by a bus step without a walk goes through both bus-to-bus link
				// methods.
				if (nodeid < busPathNodes.size() - 1) {
					nextnode = busPathNodes.get(nodeid + 1);
					// Within one step, this bridges the end of the walk to the boarding point of
					// the bus taken in that same step.
					if (busPathNode.getWalk() != null
							&& busPathNode.getWalk().getSteps().size() > 0
							&& busPathNode.getBusLine() != null) {
						this.drawWalkEndConnector(busPathNode);
					}

					if (busPathNode.getBusLine() != null
							&& nextnode.getWalk() != null
							&& nextnode.getWalk().getSteps().size() > 0) {
						this.drawWalkBusConnector(busPathNode, nextnode);
					}

					if (busPathNode.getBusLine() != null
							&& nextnode.getWalk() == null
							&& nextnode.getBusLine() != null) {
						this.drawBusLinkIfDistinct(busPathNode, nextnode);
					}

					if (busPathNode.getBusLine() != null
							&& nextnode.getWalk() == null
							&& nextnode.getBusLine() != null) {
						this.drawBusSegmentLink(busPathNode, nextnode);
					}

					if (busPathNode.getBusLine() != null
							&& nextnode.getRailway() != null) {
						this.drawBusRailwayConnector(busPathNode, nextnode);
					}

					if (nextnode.getWalk() != null
							&& nextnode.getWalk().getSteps().size() > 0
							&& busPathNode.getRailway() != null) {
						this.drawWalkRailwayConnector(busPathNode, nextnode);
					}

					if (nextnode.getRailway() != null
							&& busPathNode.getRailway() != null) {
						this.drawRailwayRailwayConnector(busPathNode, nextnode);
					}

					if (busPathNode.getRailway() != null
							&& nextnode.getTaxi() != null) {
						this.drawRailwayTaxiConnector(busPathNode, nextnode);
					}
				}

				// A walk with at least one step is drawn dotted. A step with no walk steps and no
				// bus, railway or taxi leg instead gets a dotted line from lastLatLng to the route
				// end.
				if (busPathNode.getWalk() != null
						&& busPathNode.getWalk().getSteps().size() > 0) {
					this.drawWalk(busPathNode);
				} else if (busPathNode.getBusLine() == null
						&& busPathNode.getRailway() == null
						&& busPathNode.getTaxi() == null) {
					this.drawDottedLine(this.lastLatLng, this.endLatLng);
				}

				// A bus step draws its polyline and a boarding marker. When it is the last step, a
				// dotted line closes the gap from the bus polyline's last point to the route end.
				if (busPathNode.getBusLine() != null) {
					RouteBusLineItem mRouteBusLineItem = busPathNode
							.getBusLine();
					this.drawBusLine(mRouteBusLineItem);
					this.addBusLineMarker(mRouteBusLineItem);
					if (nodeid == busPathNodes.size() - 1) {
						LatLng busNodeEnd = AMapUtils
								.convertToLatLng(this.getBusLineEndPoint(busPathNode));
						this.drawDottedLine(busNodeEnd, this.endLatLng);
					}
				}

				// Railway legs follow the bus case: stations are joined by a solid line, with
				// boarding and alighting markers. A final railway step adds a dotted line from the
				// arrival station to the route end.
				if (busPathNode.getRailway() != null) {
					this.drawRailway(busPathNode.getRailway());
					this.addRailwayMarkers(busPathNode.getRailway());
					if (nodeid == busPathNodes.size() - 1) {
						LatLng mRailwayEnd = AMapUtils.convertToLatLng(busPathNode
								.getRailway().getArrivalstop().getLocation());
						this.drawDottedLine(mRailwayEnd, this.endLatLng);
					}
				}

				// A taxi leg gets a straight line from origin to destination and one marker; no
				// dotted line to the route end is drawn after a final taxi step.
				if (busPathNode.getTaxi() != null) {
					this.drawTaxi(busPathNode.getTaxi());
					this.addTaxiMarker(busPathNode.getTaxi());
				}
			}

			// Reached only after every step has been drawn without an exception.
			this.finishOverlay();
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}

	}

	/**
	 * Dotted link from the railway arrival station to the taxi origin, skipped when
	 * LatLonPoint.equals reports the same point.
	 */
	private void drawRailwayTaxiConnector(BusStep lastNode, BusStep nextnode) {
		LatLonPoint lastPoint = lastNode.getRailway().getArrivalstop()
				.getLocation();
		LatLonPoint nextPoint = nextnode.getTaxi().getOrigin();
		if (!lastPoint.equals(nextPoint)) {
			this.drawLinkBetween(lastPoint, nextPoint);
		}

	}

	private void drawRailwayRailwayConnector(BusStep lastNode, BusStep nextnode) {
		LatLonPoint lastPoint = lastNode.getRailway().getArrivalstop()
				.getLocation();
		LatLonPoint nextPoint = nextnode.getRailway().getDeparturestop()
				.getLocation();
		if (!lastPoint.equals(nextPoint)) {
			this.drawLinkBetween(lastPoint, nextPoint);
		}

	}

	private void drawBusRailwayConnector(BusStep lastNode, BusStep nextnode) {
		// The bus end is the last point of the bus polyline, not the arrival bus station.
		LatLonPoint busPoint = this.getBusLineEndPoint(lastNode);
		LatLonPoint railwayPoint = nextnode.getRailway().getDeparturestop()
				.getLocation();
		if (!busPoint.equals(railwayPoint)) {
			this.drawLinkBetween(busPoint, railwayPoint);
		}

	}

	/**
	 * Links the current step's railway arrival station to the first point of the next step's walk.
	 */
	private void drawWalkRailwayConnector(BusStep lastNode, BusStep nextnode) {
		LatLonPoint railwayPoint = lastNode.getRailway().getArrivalstop()
				.getLocation();
		LatLonPoint walkPoint = this.getFirstWalkPoint(nextnode);
		if (!railwayPoint.equals(walkPoint)) {
			this.drawLinkBetween(railwayPoint, walkPoint);
		}

	}

	/**
	 * Builds the station sequence as departure, then via stops, then arrival, and draws it as one
	 * solid line in the bus colour. Two via stops, for example, give a four-point line.
	 */
	private void drawRailway(RouteRailwayItem mRouteRailwayItem) {
		ArrayList railwayArrayList = new ArrayList();
		ArrayList stopList = new ArrayList();
		stopList.add(mRouteRailwayItem.getDeparturestop());
		stopList.addAll(mRouteRailwayItem.getViastops());
		stopList.add(mRouteRailwayItem.getArrivalstop());

		for (int nodePolylineOption = 0; nodePolylineOption < stopList.size(); ++nodePolylineOption) {
			RailwayStationItem mPolylineOptions = (RailwayStationItem) stopList
					.get(nodePolylineOption);
			LatLng railwayLatLng = AMapUtils.convertToLatLng(mPolylineOptions
					.getLocation());
			railwayArrayList.add(railwayLatLng);
		}

		this.drawSolidPolyline(railwayArrayList);
	}

	/**
	 * A taxi leg is shown as a single straight segment in the normal line colour, not as a road
	 * path.
	 */
	private void drawTaxi(TaxiItem item) {
		PolylineOptions mPolylineOptions = (new PolylineOptions()).width(
				this.lineWidth()).color(this.lineColor());
		LatLng taxiPoint1 = AMapUtils.convertToLatLng(item.getOrigin());
		LatLng taxiPoint2 = AMapUtils.convertToLatLng(item.getDestination());
		mPolylineOptions = mPolylineOptions.add(taxiPoint1).add(taxiPoint2);
		this.addPolyline(mPolylineOptions);
	}

	/**
	 * Each walk step's polyline is drawn dotted. Only the first step gets a marker, whose snippet
	 * is the total walk distance. Every step's polyline needs at least one point, since index 0
	 * and the last index are read.
	 */
	private void drawWalk(BusStep item) {
		List list = item.getWalk().getSteps();

		for (int i = 0; i < list.size(); ++i) {
			WalkStep mWalkStep = (WalkStep) list.get(i);
			if (i == 0) {
				LatLng walkFirstLatLng = AMapUtils.convertToLatLng(mWalkStep
						.getPolyline().get(0));
				this.addMarker(walkFirstLatLng, mWalkStep.getRoad(),
						this.formatWalkDistance(list));
			}

			List pointList = AMapUtils.convertArrList(mWalkStep.getPolyline());
			// Updated on every walk step, so after the loop it holds the final point of this
			// step's walk.
			this.lastLatLng = (LatLng) pointList.get(pointList.size() - 1);
			this.drawDottedPolyline(pointList);
			// Consecutive walk steps whose end and start points differ are joined by a short
			// dotted segment.
			if (i < list.size() - 1) {
				LatLng NextFirstPoint = AMapUtils
						.convertToLatLng(((WalkStep) list.get(i + 1))
								.getPolyline().get(0));
				LatLng EndPoint = (LatLng) pointList.get(pointList.size() - 1);
				if (!EndPoint.equals(NextFirstPoint)) {
					this.drawDottedLine(EndPoint, NextFirstPoint);
				}
			}
		}

	}

	private void drawDottedPolyline(List<LatLng> pointList) {
		PolylineOptions options = new PolylineOptions();
		options.addAll(pointList).color(this.dottedLineColor());
		options.width(this.lineWidth());
		options.setDottedLine(true);
		this.addPolyline(options);
	}

	private void drawSolidPolyline(List<LatLng> pointList) {
		PolylineOptions options = new PolylineOptions();
		options.addAll(pointList).color(this.busColor());
		options.width(this.lineWidth());
		this.addPolyline(options);
	}

	/**
	 * Sums all walk step distances as a float and appends the total to the label. Steps of 120 and
	 * 80.5 give 200.5, and a whole total such as 200 prints as 200.0.
	 */
	private String formatWalkDistance(List<WalkStep> walkSteps) {
		float sumDistance = 0.0F;

		WalkStep walkStep;
		for (Iterator iterator = walkSteps.iterator(); iterator.hasNext(); sumDistance += walkStep
				.getDistance()) {
			walkStep = (WalkStep) iterator.next();
		}

		return "步行" + sumDistance + "米";
	}

	private void drawBusLine(RouteBusLineItem busLine) {
		List busPolyLine = busLine.getPolyline();
		this.drawPolyline(busPolyLine);
	}


	/**
	 * Solid straight segment between two points in the normal line colour; both bus-to-bus link
	 * methods use it.
	 */
	public void drawLine(LatLng start, LatLng end){
		PolylineOptions mPolylineOption = new PolylineOptions();
		// width is set twice, and the later lineWidth() value is the one kept.
		mPolylineOption.add(start,end).width(3.0F).color(lineColor()).width(lineWidth());
		addPolyline(mPolylineOption);

	}




	private void drawPolyline(List<LatLonPoint> points) {
		// An empty bus polyline draws nothing rather than adding a line with no points.
		if (points.size() < 1) {
			return;
		}

		List pointList = AMapUtils.convertArrList(points);
		PolylineOptions options = new PolylineOptions();
		options.width(this.lineWidth()).color(this.lineColor())
				.addAll(pointList);
		this.addPolyline(options);
	}

	private void addMarker(LatLng latlng, String title, String snippet) {
		MarkerOptions options = new MarkerOptions();
		// The 0.5 anchor centres the walk icon on the point; markerVisible decides whether it
		// shows.
		options.position(latlng).title(title).snippet(snippet).anchor(0.5F, 0.5F)
				.visible(this.markerVisible).icon(this.getWalkIcon());
		this.addMarkerOption(options);
	}

	private void addBusLineMarker(RouteBusLineItem item) {
		// The bus marker sits at the departure bus station, with the line name as its title.
		LatLng latLng = AMapUtils.convertToLatLng(item.getDepartureBusStation()
				.getLatLonPoint());
		String title = item.getBusLineName();
		String snippet = this.buildBusLineSnippet(item);
		MarkerOptions options = new MarkerOptions();
		options.position(latLng).title(title).snippet(snippet)
				.anchor(0.5F, 0.5F).visible(this.markerVisible)
				.icon(this.getBusIcon());
		this.addMarkerOption(options);
	}

	private void addTaxiMarker(TaxiItem item) {
		LatLng latLng = AMapUtils.convertToLatLng(item.getOrigin());
		String title = item.getmSname() + "打车";
		MarkerOptions options = (new MarkerOptions()).position(latLng)
				.title(title).snippet("到终点").anchor(0.5F, 0.5F)
				.visible(this.markerVisible).icon(this.getTaxiIcon());
		this.addMarkerOption(options);
	}

	/**
	 * Adds two markers with the bus icon, one at the departure station and one at the arrival
	 * station, both using the railway name as snippet.
	 */
	private void addRailwayMarkers(RouteRailwayItem item) {
		LatLng startlatLng = AMapUtils.convertToLatLng(item.getDeparturestop()
				.getLocation());
		String title = item.getDeparturestop().getName() + "上车";
		String snippet = item.getName();
		MarkerOptions stationOption = (new MarkerOptions()).position(startlatLng)
				.title(title).snippet(snippet).anchor(0.5F, 0.5F)
				.visible(this.markerVisible).icon(this.getBusIcon());
		this.addMarkerOption(stationOption);
		startlatLng = AMapUtils.convertToLatLng(item.getArrivalstop()
				.getLocation());
		title = item.getArrivalstop().getName() + "下车";
		snippet = item.getName();
		stationOption = (new MarkerOptions()).position(startlatLng)
				.title(title).snippet(snippet).anchor(0.5F, 0.5F)
				.visible(this.markerVisible).icon(this.getBusIcon());
		this.addMarkerOption(stationOption);
	}

	private void drawBusSegmentLink(BusStep lastNode, BusStep nextnode) {
		LatLonPoint lastPoint = this.getBusLineEndPoint(lastNode);
		LatLonPoint nextPoint = this.getBusLineStartPoint(nextnode);
		LatLng last = AMapUtils.convertToLatLng(lastPoint);
		LatLng next = AMapUtils.convertToLatLng(nextPoint);
		// A link is drawn only when the next bus start is more than 0.0001 degrees greater in
		// latitude or in longitude than the previous bus end. For example, next latitude 31.2302
		// against last 31.2300 draws a link, while 31.2298 does not.
		if (next.latitude - last.latitude > 1.0E-4D
				|| next.longitude - last.longitude > 1.0E-4D) {
			this.drawLine(last, next);
		}

	}

	private void drawBusLinkIfDistinct(BusStep lastNode, BusStep nextnode) {
		LatLng last = AMapUtils.convertToLatLng(this.getBusLineEndPoint(lastNode));
		LatLng next = AMapUtils.convertToLatLng(this.getBusLineStartPoint(nextnode));
		// Draws the same solid link whenever the two LatLng values differ at all.
		if (!last.equals(next)) {
			this.drawLine(last, next);
		}

	}

	private void drawWalkBusConnector(BusStep lastNode, BusStep nextnode) {
		LatLonPoint busPoint = this.getBusLineEndPoint(lastNode);
		LatLonPoint walkPoint = this.getFirstWalkPoint(nextnode);
		if (!busPoint.equals(walkPoint)) {
			this.drawLinkBetween(busPoint, walkPoint);
		}

	}

	/**
	 * Both points come from the same step: the final point of its last walk step and the first
	 * point of its bus polyline.
	 */
	private void drawWalkEndConnector(BusStep lastNode) {
		LatLonPoint walkEndPoint = this.getWalkEndPoint(lastNode);
		LatLonPoint busStartPoint = this.getBusLineStartPoint(lastNode);
		if (!walkEndPoint.equals(busStartPoint)) {
			this.drawLinkBetween(walkEndPoint, busStartPoint);
		}

	}

	/**
	 * Reads index 0 twice, so the walk must have a step and that step must have a point.
	 */
	private LatLonPoint getFirstWalkPoint(BusStep node) {
		WalkStep mWalkStep = node.getWalk().getSteps().get(0);
		return mWalkStep.getPolyline().get(0);
	}

	private void drawLinkBetween(LatLonPoint lastPoint, LatLonPoint nextPoint) {
		LatLng last = AMapUtils.convertToLatLng(lastPoint);
		LatLng next = AMapUtils.convertToLatLng(nextPoint);
		this.drawDottedLine(last, next);
	}

	private void drawDottedLine(LatLng start, LatLng end) {
		PolylineOptions options = (new PolylineOptions()).add(start, end)
				.width(this.lineWidth()).color(this.dottedLineColor())
				.setDottedLine(true);
		this.addPolyline(options);
	}

	/**
	 * The snippet shows the departure and arrival station names and passStationNum plus one, so 4
	 * passed stations display as 5.
	 */
	private String buildBusLineSnippet(RouteBusLineItem busLineItem) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("(");
		buffer.append(busLineItem.getDepartureBusStation().getBusStationName());
		buffer.append("-->");
		buffer.append(busLineItem.getArrivalBusStation().getBusStationName());
		buffer.append(") 经过");
		buffer.append(busLineItem.getPassStationNum() + 1);
		buffer.append("站");
		return buffer.toString();
	}

	/**
	 * Returns the last point of the last walk step's polyline.
	 */
	private LatLonPoint getWalkEndPoint(BusStep node) {
		List walkNodeList = node.getWalk().getSteps();
		WalkStep walkNode = (WalkStep) walkNodeList.get(walkNodeList.size() - 1);
		List walkLatLonPoints = walkNode.getPolyline();
		LatLonPoint walkEndPoint = (LatLonPoint) walkLatLonPoints.get(walkLatLonPoints
				.size() - 1);
		return walkEndPoint;
	}

	/**
	 * A bus leg's start and end points come from its polyline, not from its station objects.
	 */
	private LatLonPoint getBusLineEndPoint(BusStep node) {
		List busLinePolyline = node.getBusLine().getPolyline();
		return (LatLonPoint) busLinePolyline.get(busLinePolyline.size() - 1);
	}

	private LatLonPoint getBusLineStartPoint(BusStep node) {
		List busLinePolyline = node.getBusLine().getPolyline();
		return (LatLonPoint) busLinePolyline.get(0);
	}

	
	
}
