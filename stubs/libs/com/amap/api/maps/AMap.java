/*
 * Stand-in for com.amap.api.maps.AMap of the AMap (Gaode) 3D map SDK (4.x API, 2016-2017). Not the
 * real SDK, whose native engine renders AMap's map data. Here the map keeps the overlays the app adds
 * (markers, circles, polylines), the camera (target, zoom, tilt), the listeners and the my-location
 * layer fed by the app's LocationSource; MapView draws them in a Web Mercator projection of the
 * camera and turns taps into the marker and map click callbacks.
 */
package com.amap.api.maps;

import android.graphics.PointF;
import android.location.Location;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {
    /** Locate once and move the camera to the fix. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        /** Returns true when the app handled the click; false lets the map show the info window. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private static final float MIN_ZOOM = 3, MAX_ZOOM = 20;

    private final MapView view;
    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            view.postInvalidate();
        }
    };
    // The app adds markers from a worker thread too (GaodeMapActivity's replay), hence the
    // copy-on-write lists.
    final List<Marker> markers = new CopyOnWriteArrayList<Marker>();
    final List<Circle> circles = new CopyOnWriteArrayList<Circle>();
    final List<Polyline> polylines = new CopyOnWriteArrayList<Polyline>();
    private final UiSettings uiSettings = new UiSettings();

    // Camera; the SDK opens on Beijing at zoom 10.
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10;
    float tilt;

    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnPOIClickListener poiClickListener;

    private LocationSource locationSource;
    boolean myLocationEnabled;
    MyLocationStyle myLocationStyle;
    float myLocationRotateAngle;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private boolean centerOnNextFix;
    Location myLocation;
    private final LocationSource.OnLocationChangedListener locationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (location == null) {
                        return;
                    }
                    myLocation = location;
                    if (centerOnNextFix && myLocationType == LOCATION_TYPE_LOCATE) {
                        centerOnNextFix = false;
                        target = new LatLng(location.getLatitude(), location.getLongitude());
                    }
                    redraw.run();
                }
            };

    AMap(MapView view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        }
        if (!Float.isNaN(update.tilt)) {
            // The tilt is kept but the view never draws it, while the SDK renders the map tilted.
            tilt = update.tilt;
        }
        // This only repaints. No camera-change listener can be set here, whereas the SDK reports
        // camera moves to its OnCameraChangeListener.
        redraw.run();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, redraw);
        markers.add(marker);
        redraw.run();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines, redraw);
        polylines.add(polyline);
        redraw.run();
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        redraw.run();
        return circle;
    }

    /** Removes every overlay, the my-location dot included (it comes back with the next fix). */
    public void clear() {
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
        markers.clear();
        circles.clear();
        polylines.clear();
        myLocation = null;
        redraw.run();
    }

    /** The visible markers whose position lies inside the view. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> shown = new ArrayList<Marker>();
        for (Marker marker : markers) {
            if (marker.isVisible() && marker.getPosition() != null) {
                PointF p = toScreen(marker.getPosition());
                if (p.x >= 0 && p.y >= 0 && p.x <= view.getWidth() && p.y <= view.getHeight()) {
                    shown.add(marker);
                }
            }
        }
        return shown;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** true activates the location source (again on every call); false deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            centerOnNextFix = true;
            locationSource.activate(locationListener);
        } else {
            locationSource.deactivate();
            myLocation = null;
            redraw.run();
        }
    }

    public void setMyLocationRotateAngle(float angle) {
        myLocationRotateAngle = angle;
        redraw.run();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        redraw.run();
    }

    /**
     * Only LOCATION_TYPE_LOCATE has an effect here, and only on the first fix after enabling.
     * Other types neither follow nor rotate the camera as the SDK's follow and rotate types do.
     */
    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Kept; this plain map has no points of interest to tap. */
    public void setOnPOIClickListener(OnPOIClickListener listener) {
        poiClickListener = listener;
    }

    /** A tap at view pixel (x, y): the topmost marker under it, else the map itself. */
    void onTap(float x, float y) {
        Marker[] shown = markers.toArray(new Marker[0]);
        for (int i = shown.length - 1; i >= 0; i--) {
            Marker marker = shown[i];
            if (view.hits(marker, x, y)) {
                boolean handled = markerClickListener != null && markerClickListener.onMarkerClick(marker);
                if (!handled && (marker.getTitle() != null || marker.getSnippet() != null)) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    // Web Mercator: the world is scale() pixels wide, 256 dp at zoom 0.
    private double scale() {
        return 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    PointF toScreen(LatLng point) {
        double s = scale();
        return new PointF((float) (view.getWidth() / 2.0 + (mercatorX(point.longitude) - mercatorX(target.longitude)) * s),
                (float) (view.getHeight() / 2.0 + (mercatorY(point.latitude) - mercatorY(target.latitude)) * s));
    }

    LatLng fromScreen(float x, float y) {
        double s = scale();
        double mx = mercatorX(target.longitude) + (x - view.getWidth() / 2.0) / s;
        double my = mercatorY(target.latitude) + (y - view.getHeight() / 2.0) / s;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my)))), mx * 360 - 180);
    }

    /** Pixels covered by a distance in metres at the given latitude. */
    float metresToPixels(double metres, double latitude) {
        return (float) (metres / (40075016.686 * Math.cos(Math.toRadians(latitude))) * scale());
    }
}
