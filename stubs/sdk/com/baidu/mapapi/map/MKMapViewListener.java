/*
 * Stand-in for the Baidu map SDK's MKMapViewListener: told of taps on map places and of the end
 * of each move of the map's centre (see MapController).
 */
package com.baidu.mapapi.map;

public interface MKMapViewListener {
	void onClickMapPoi(MapPoi poi);

	void onMapMoveFinish();
}
