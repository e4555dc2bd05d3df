/*
 * Shows fuel stations or service points as markers on a map and fills a sliding bottom panel with
 * the details of the tapped marker. onCreateView binds the views and connects a location client;
 * onConnected then attaches or reuses a SupportMapFragment, and onMapReady sets listeners,
 * positions the camera and loads the points of the current mode. Each load sends a center as
 * "[lat,lng]" through RestClient and, on a non-empty answer, redraws the markers, recording in
 * mHashMap each marker's index in the stored list. SEARCH_TYPE, shared by all these paths, decides
 * which list a tap reads and which pin icons are restored.
 */
package it.lanvelor.brcgasequipment.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import it.lanvelor.brcgasequipment.R;
import it.lanvelor.brcgasequipment.client.RestClient;
import it.lanvelor.brcgasequipment.core.model.Poi;
import it.lanvelor.brcgasequipment.core.model.Station;
import it.lanvelor.brcgasequipment.ui.interfaces.ICityPicked;
import it.lanvelor.brcgasequipment.utility.Constants;
import it.lanvelor.brcgasequipment.utility.GlideApp;
import it.lanvelor.brcgasequipment.utility.RoundedCornersTransformation;
import it.lanvelor.brcgasequipment.utility.Track;
import it.lanvelor.brcgasequipment.utility.Utility;
import it.lanvelor.brcgasequipment.utility.Vars;

import java.util.HashMap;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is itself the listener for client connection, map readiness, marker taps and city
 * picks, so each of these callbacks runs on this instance and shares its fields; changeSearchType,
 * changeSearchTypeOnly and updateFilterType are its public methods for changing mode and filter.
 */
public class StationsFragment extends Fragment implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener, ICityPicked {

    /**
     * Constants
     */
    private static final String KEY_CAMERA_POSITION = "camera_position";
    /**
     * Bundle keys under which onSaveInstanceState stores the camera position and the last
     * location; onCreateView reads them back under the same keys.
     */
    private static final String KEY_LOCATION = "location";
    /**
     * Zoom used when the camera goes to the device location or to mDefaultLocation; a city pick in
     * onCityPick zooms to 12 instead.
     */
    private static final int DEFAULT_ZOOM = 15;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only on results
     * carrying this value.
     */
    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;

    /**
     * Global Variables
     */
    private GoogleMap mMap;
    /**
     * Set to true in updateLocationUI when the check passes and in onRequestPermissionsResult on a
     * grant; nothing in this class sets it back to false.
     */
    private boolean mLocationPermissionGranted;
    /**
     * Restored from saved state, refreshed in getDeviceLocation while permission is granted, and
     * set to null by updateLocationUI when it is not.
     */
    private Location mLastKnownLocation;
    /**
     * Replaced wholesale by each station redraw; the integers in mHashMap index into this list
     * while in station mode, and updateFilterType redraws from it.
     */
    private List<Station> mStationList;
    /**
     * Replaced by each service-point redraw; onMarkerClick reads it through the index stored in
     * mHashMap while in service-point mode.
     */
    private List<Poi> mPoiList;
    /**
     * Camera target when neither a saved camera nor a device location is available, and request
     * center in getStations and getPois while mMap is still null.
     */
    private final LatLng mDefaultLocation = new LatLng(44.647476, 7.875188);
    /**
     * Set only from saved state in onCreateView. When non-null, getDeviceLocation moves to it
     * ahead of any device location, and since it is never cleared, later calls return there too.
     */
    private CameraPosition mCameraPosition;
    /**
     * The service point currently selected; the map-tap and close listeners read its type to
     * choose which unselected pin to put back on lastClickedMarker.
     */
    private Poi mPoi;
    /**
     * Set only when getDeviceLocation positions the camera from a device location; it is the
     * origin passed to Utility.getGeneralDistance and stays null otherwise.
     */
    private LatLng lastUserPosition;
    /**
     * Maps a marker to its position in mStationList or mPoiList, depending on the mode. Each
     * redraw first clears the map, so a tapped marker is one added by the latest redraw and its
     * entry points into the list stored by that redraw.
     */
    private HashMap<Marker, Integer> mHashMap = new HashMap<Marker, Integer>();
    /**
     * The marker currently drawn with a selected pin, or null when nothing is selected. Every path
     * that clears the map sets it to null, so no listener tries to re-icon a removed marker.
     */
    private Marker lastClickedMarker = null;
    /**
     * Holds Constants.SEARCH_STATION or Constants.SEARCH_POI; it is changed only through
     * changeSearchType and changeSearchTypeOnly.
     */
    private int SEARCH_TYPE = Constants.SEARCH_STATION; //type of search the user has selected
    /**
     * True after a CAR_SERVICE point was selected and false after a GAS_SERVICE one; only
     * onMarkerClick reads it.
     */
    boolean wasCarService = false; // just to keep last marker color

    /**
     * These fields are filled by the generated binder during onCreateView and are null before
     * that.
     */
    @Bind(R.id.updateStationsFab)
    FloatingActionButton updateStationsFab;
    @Bind(R.id.txtDetailTitle)
    TextView txtDetailTitle;
    @Bind(R.id.txtDetailTypeAndDistance)
    TextView txtDetailTypeAndDistance;
    @Bind(R.id.txtPrezzo)
    TextView txtPrezzo;
    @Bind(R.id.imgCloseMiniDetail)
    ImageView imgCloseMiniDetail;
    @Bind(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;
    @Bind(R.id.btnDirections)
    FancyButton btnDirections;
    @Bind(R.id.imgStreetView)
    ImageView imgStreetView;
    @Bind(R.id.txtOpenStreetView)
    TextView txtOpenStreetView;
    @Bind(R.id.txtDistKind)
    TextView txtDistKind;
    @Bind(R.id.txtDate)
    TextView txtDate;
    @Bind(R.id.txtPrezzoRilevatoEur)
    TextView txtPrezzoRilevatoEur;
    @Bind(R.id.dividerAutostrada)
    View dividerAutostrada;
    @Bind(R.id.relAutostrada)
    RelativeLayout relAutostrada;
    @Bind(R.id.relPhone)
    RelativeLayout relPhone;
    @Bind(R.id.txtPhoneNumber)
    TextView txtPhoneNumber;
    @Bind(R.id.relAddress)
    RelativeLayout relAddress;
    @Bind(R.id.txtAddress)
    TextView txtAddress;
    @Bind(R.id.dividerPhone)
    View dividerPhone;
    @Bind(R.id.ferial_solar)
    TextView ferial_solar;
    @Bind(R.id.prefestivo_solar)
    TextView prefestivo_solar;
    @Bind(R.id.festivo_solar)
    TextView festivo_solar;
    @Bind(R.id.ferial_legal)
    TextView ferial_legal;
    @Bind(R.id.prefestivo_legal)
    TextView prefestivo_legal;
    @Bind(R.id.festivo_legal)
    TextView festivo_legal;
    @Bind(R.id.txtTitleNote)
    TextView txtTitleNote;
    @Bind(R.id.txtNoteDetail)
    TextView txtNoteDetail;
    @Bind(R.id.linearStation)
    LinearLayout linearStation;
    @Bind(R.id.linearPoi)
    LinearLayout linearPoi;
    @Bind(R.id.btnDirectionsPoi)
    FancyButton btnDirectionsPoi;
    @Bind(R.id.txtPhoneNumberPoi)
    TextView txtPhoneNumberPoi;
    @Bind(R.id.relPhonePoi)
    RelativeLayout relPhonePoi;
    @Bind(R.id.dividerPhonePoi)
    View dividerPhonePoi;
    @Bind(R.id.txtAddressPoi)
    TextView txtAddressPoi;
    @Bind(R.id.txtTitleNotePoi)
    TextView txtTitleNotePoi;
    @Bind(R.id.txtPrezzoRilevato)
    TextView txtPrezzoRilevato;

    /**
     * Fragment working variables
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Found or created in onConnected; onDestroy removes it unless the activity is finishing.
     */
    private SupportMapFragment supportMapFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout parameters and the fragment
        // manager attaches the returned view.
        View v = inflater.inflate(R.layout.fragment_stations, container, false);
        // Binding has to come before mLayout is used below, or the listener registration would hit
        // a null field.
        ButterKnife.bind(this, v);

        //build google api
        if (savedInstanceState != null) {
            mLastKnownLocation = savedInstanceState.getParcelable(KEY_LOCATION);
            mCameraPosition = savedInstanceState.getParcelable(KEY_CAMERA_POSITION);
        }
        // A new client is built only when none exists or the existing one is disconnected.
        // enableAutoManage ties it to the activity's lifecycle and allows a single managed client
        // per activity id, so the Builder can throw; the catch only prints the trace, and
        // mGoogleApiClient keeps its earlier value.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            try {
                mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                        .enableAutoManage(getActivity(), this)
                        .addConnectionCallbacks(this)
                        .addApi(LocationServices.API)
                        .build();
                // Connecting leads to onConnected, which attaches the map; every later map step
                // starts from there.
                mGoogleApiClient.connect();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Building the sliding panel
         */
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i("message mine", "onPanelSlide, offset " + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i("message mine", "onPanelStateChanged " + newState);
            }
        });
        // Tapping the faded area collapses the panel instead of hiding it, so the selection and
        // its pin stay as they are.
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        // The panel starts hidden and first opens from a marker tap in onMarkerClick.
        changeBottomViewStatus(SlidingUpPanelLayout.PanelState.HIDDEN);

        return v;
    }

    @Override
    public void onDestroy() {
        // stopAutoManage releases the activity's managed-client slot so that a later instance can
        // register again, then the connection is closed.
        super.onDestroy();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.stopAutoManage(getActivity());
            mGoogleApiClient.disconnect();
        }

        // Remove SupportMapFragment:
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (supportMapFragment != null) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .remove(supportMapFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Google Maps Handling
     **/

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Order matters below: listeners are set first, then the location layer, then the camera
        // move, and loading comes last because getStations and getPois read the camera target that
        // getDeviceLocation has just set.
        mMap = googleMap;

        // The floating button reloads the current mode around the present camera center.
        updateStationsFab.setVisibility(View.VISIBLE);
        updateStationsFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SEARCH_TYPE == Constants.SEARCH_POI) {
                    getPois();
                } else if (SEARCH_TYPE == Constants.SEARCH_STATION) {
                    getStations();
                }
            }
        });

        // A map tap closes the panel and restores the unselected pin of the last marker, using
        // mPoi's type in service-point mode.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                changeBottomViewStatus(SlidingUpPanelLayout.PanelState.HIDDEN);
                updateStationsFab.setVisibility(View.VISIBLE);
                if (lastClickedMarker != null) {
                    if (SEARCH_TYPE == Constants.SEARCH_STATION) {
                        lastClickedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_gplmetano_map));
                    } else if (SEARCH_TYPE == Constants.SEARCH_POI) {
                        if (mPoi.getType().equals(Constants.GAS_SERVICE)) {
                            lastClickedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_gasservice_map));
                        } else if (mPoi.getType().equals(Constants.CAR_SERVICE)) {
                            lastClickedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_carservice_map));
                        }
                    }
                    lastClickedMarker = null;
                }
            }
        });
        // Marker taps go to onMarkerClick on this instance.
        mMap.setOnMarkerClickListener(this);
        // Prompt the user for permission.
        updateLocationUI();

        // Get the current location of the device and set the position of the map.
        getDeviceLocation();

        // The initial load follows the stored mode; Track.screenName records the screen under the
        // matching label.
        if (SEARCH_TYPE == Constants.SEARCH_POI) {
            getPois();
            Track.screenName(getActivity(), "Officine");
        } else {
            getStations();
            Track.screenName(getActivity(), "Distributori");
        }
    }

    private void getStations() {
        // The center is written as "[lat,lng]" from the camera target; a camera at 45.07, 7.68
        // gives "[45.07,7.68]". Before the map exists, mDefaultLocation is used.
        String point = "[" + mDefaultLocation.latitude + "," + mDefaultLocation.longitude + "]";
        if (mMap != null) {
            LatLng latLng = mMap.getCameraPosition().target;
            point = "[" + latLng.latitude + "," + latLng.longitude + "]";
        }

        // The request runs asynchronously, and Retrofit delivers its callbacks on the main thread,
        // where map and view calls are allowed.
        RestClient.INSTANCE.getRestClient().getStations(point, Vars.STATION_FULL_FIELDS).enqueue(new Callback<List<Station>>() {
            @Override
            public void onResponse(Call<List<Station>> call, Response<List<Station>> response) {

                // A non-empty list redraws with FILTER_ALL_STATIONS, so a filter chosen earlier
                // through updateFilterType is dropped. An empty list, or a null body as on an HTTP
                // error status, shows the no-points toast.
                if (response != null && response.body() != null && !response.body().isEmpty()) {
                    updateMapWithStations(response.body(), Constants.FILTER_ALL_STATIONS);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.no_point_found, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<Station>> call, Throwable t) {
                // onFailure covers requests that produced no usable response, such as network or
                // parsing errors; the getActivity check skips the toast once the fragment is
                // detached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.error_req, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getPois() {
        String point = "[" + mDefaultLocation.latitude + "," + mDefaultLocation.longitude + "]";
        if (mMap != null) {
            LatLng latLng = mMap.getCameraPosition().target;
            point = "[" + latLng.latitude + "," + latLng.longitude + "]";
        }


        // Same center rule as getStations, with the device language added as a third request
        // parameter.
        RestClient.INSTANCE.getRestClient().getPois(point, Vars.POI_FULL_FIELDS, Utility.getDeviceLanguage()).enqueue(new Callback<List<Poi>>() {
            @Override
            public void onResponse(Call<List<Poi>> call, Response<List<Poi>> response) {
                if (response != null && response.body() != null && !response.body().isEmpty()) {
                    updateMapWithPoi(response.body());
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.no_point_found, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<Poi>> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.error_req, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Redraws station markers from stationList. FILTER_TYPE selects Constants.FILTER_ALL_STATIONS,
     * FILTER_LPG (type "LPG") or FILTER_METHANE (type "METHANE").
     */
    private void updateMapWithStations(List<Station> stationList, String FILTER_TYPE) {
        // An answer that arrives after a switch to service points is dropped.
        if (SEARCH_TYPE == Constants.SEARCH_POI) {
            return;
        }
        // Clearing removes the markers of the previous load; lastClickedMarker is reset because
        // its marker no longer exists.
        mMap.clear();
        lastClickedMarker = null;
        // The list is kept so updateFilterType can redraw without a request and onMarkerClick can
        // resolve taps by index.
        this.mStationList = stationList;

        // The three branches differ only in the type test; any other FILTER_TYPE leaves the map
        // cleared and empty.
        if (FILTER_TYPE.equals(Constants.FILTER_ALL_STATIONS)) {
            for (int index = 0; index < stationList.size(); index++) {
                Station s = stationList.get(index);
                // Stations without coordinates get no marker, but index still advances, so each
                // stored integer equals the station's position in the list.
                if (mMap != null && s.getGeoInfo() != null && s.getGeoInfo().getCoordinates() != null) {
                    // Coordinates are ordered longitude first, so element 1 is latitude: an array
                    // [7.68, 45.07] becomes LatLng(45.07, 7.68).
                    LatLng coord = new LatLng(s.getGeoInfo().getCoordinates()[1], s.getGeoInfo().getCoordinates()[0]);
                    Marker mmarker = mMap.addMarker(new MarkerOptions().position(coord).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_gplmetano_map)));
                    mHashMap.put(mmarker, index);
                }
            }
        } else if (FILTER_TYPE.equals(Constants.FILTER_LPG)) {
            for (int index = 0; index < stationList.size(); index++) {
                Station s = stationList.get(index);
                // Only stations whose type equals Constants.STATION_LPG are drawn; they use the
                // same pin as every other station.
                if (mMap != null && s.getGeoInfo() != null && s.getGeoInfo().getCoordinates() != null && s.getType().equals(Constants.STATION_LPG)) {
                    LatLng coord = new LatLng(s.getGeoInfo().getCoordinates()[1], s.getGeoInfo().getCoordinates()[0]);
                    Marker mmarker = mMap.addMarker(new MarkerOptions().position(coord).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_gplmetano_map)));
                    mHashMap.put(mmarker, index);
                }
            }
        } else if (FILTER_TYPE.equals(Constants.FILTER_METHANE)) {
            for (int index = 0; index < stationList.size(); index++) {
                Station s = stationList.get(index);
                if (mMap != null && s.getGeoInfo() != null && s.getGeoInfo().getCoordinates() != null && s.getType().equals(Constants.STATION_METHANE)) {
                    LatLng coord = new LatLng(s.getGeoInfo().getCoordinates()[1], s.getGeoInfo().getCoordinates()[0]);
                    Marker mmarker = mMap.addMarker(new MarkerOptions().position(coord).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_gplmetano_map)));
                    mHashMap.put(mmarker, index);
                }
            }
        }


    }

    /**
     * Asks for fine location if needed and switches the my-location layer and its button on or off
     * to match the flag. Without permission the last location is dropped, so getDeviceLocation
     * falls back to the saved camera or mDefaultLocation.
     */
    private void updateLocationUI() {
        if (mMap == null) {
            return;
        }

        if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mLocationPermissionGranted = true;
        } else {
            // The request is asynchronous. On this pass the flag keeps its earlier value, so the
            // layer stays off until onRequestPermissionsResult reports the grant.
            requestPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }

        if (mLocationPermissionGranted) {
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setMyLocationButtonEnabled(true);
        } else {
            mMap.setMyLocationEnabled(false);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mLastKnownLocation = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked because one permission is requested. A denial leaves
        // everything unchanged, and when the map is not ready yet, onMapReady applies the flag
        // later.
        if (requestCode == PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mLocationPermissionGranted = true;
            if (mMap != null) {
                updateLocationUI();
                getDeviceLocation();
            }
        }
    }

    /**
     * Picks the camera start: a saved camera first, then the last device location, then
     * mDefaultLocation. getLastLocation answers synchronously and can return null, for example
     * with no recent fix, which sends control to the default branch.
     */
    private void getDeviceLocation() {
        if (mLocationPermissionGranted) {
            mLastKnownLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        }

        if (mCameraPosition != null) {
            // lastUserPosition is not set in this branch, so distance texts depend on
            // getGeneralDistance handling a null origin.
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(mCameraPosition));
        } else if (mLastKnownLocation != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                    mLastKnownLocation.getLatitude(),
                    mLastKnownLocation.getLongitude()), DEFAULT_ZOOM));
            // This is the one place lastUserPosition is set; distances in the detail panel are
            // measured from it.
            lastUserPosition = new LatLng(mLastKnownLocation.getLatitude(), mLastKnownLocation.getLongitude());
        } else {
            mMap.moveCamera(CameraUpdateFactory
                    .newLatLngZoom(mDefaultLocation, DEFAULT_ZOOM));

            // With the default location the my-location button is disabled, even when
            // updateLocationUI enabled it.
            mMap.getUiSettings().setMyLocationButtonEnabled(false);

        }
    }

    /**
     * Map attachment waits for the connection so that getDeviceLocation, run from onMapReady,
     * queries a connected client. A map fragment already present in R.id.map_container, as after
     * recreation, is reused; otherwise a new one is committed, and getMapAsync calls onMapReady
     * once the map exists.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Method to obtain the map
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            supportMapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map_container);
            if (supportMapFragment == null) {
                supportMapFragment = SupportMapFragment.newInstance();
                fragmentManager.beginTransaction().replace(R.id.map_container, supportMapFragment).commit();
            }
            supportMapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Connection failures that are not resolved reach this empty method; since the map is attached
     * only in onConnected, the map then never appears.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * The camera and location are saved only once the map exists; after recreation the saved
     * camera takes priority in getDeviceLocation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMap != null) {
            outState.putParcelable(KEY_CAMERA_POSITION, mMap.getCameraPosition());
            outState.putParcelable(KEY_LOCATION, mLastKnownLocation);
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Returning true consumes the tap, so the map's default marker handling does not run; the
     * camera is animated here instead.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (SEARCH_TYPE == Constants.SEARCH_STATION) {
            // The previous selection gets the normal station pin back before the new marker is
            // highlighted.
            if (lastClickedMarker != null) {
                lastClickedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_gplmetano_map));
            }

            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.selectedpin_gplmetano_map));
            lastClickedMarker = marker;

            // The camera pans to the marker over 800 ms, keeping the current zoom.
            CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude));
            mMap.animateCamera(update, 800, null);
            changeBottomViewStatus(SlidingUpPanelLayout.PanelState.COLLAPSED);
            updateStationsFab.setVisibility(View.GONE);
            // The stored integer is unboxed and used as an index into mStationList, the list from
            // the redraw that added this marker.
            if (mStationList != null && !mStationList.isEmpty()) {
                updateMiniDetail(mStationList.get(mHashMap.get(marker)));
            }
            // The close listener is set again on every tap and is replaced when the mode changes,
            // so it always restores pins for the current mode.
            imgCloseMiniDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeBottomViewStatus(SlidingUpPanelLayout.PanelState.HIDDEN);
                    updateStationsFab.setVisibility(View.VISIBLE);
                    if (lastClickedMarker != null) {
                        lastClickedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_gplmetano_map));
                        lastClickedMarker = null;
                    }
                }
            });
        } else if (SEARCH_TYPE == Constants.SEARCH_POI) {
            // mPoi is replaced before the old marker is restored, so the old marker's pin type
            // comes from wasCarService.
            mPoi = mPoiList.get(mHashMap.get(marker));

            // Example: with a CAR_SERVICE point selected and a GAS_SERVICE marker tapped,
            // wasCarService is still true here, so the old marker gets the car pin back before the
            // flag turns false for the new one.
            if (lastClickedMarker != null) {
                if (wasCarService) {
                    lastClickedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_carservice_map));
                } else {
                    lastClickedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_gasservice_map));
                }
                lastClickedMarker = null;
            }

            // Types other than CAR_SERVICE and GAS_SERVICE keep their pin and leave wasCarService
            // unchanged.
            if (mPoi.getType().equals(Constants.CAR_SERVICE)) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.selectedpin_carservice_map));
                wasCarService = true;
            } else if (mPoi.getType().equals(Constants.GAS_SERVICE)) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.selectedpin_gasservice_map));
                wasCarService = false;
            }
            // lastClickedMarker is set even when the type matched neither branch and the icon was
            // left unchanged.
            lastClickedMarker = marker;

            CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude));
            mMap.animateCamera(update, 800, null);
            changeBottomViewStatus(SlidingUpPanelLayout.PanelState.COLLAPSED);
            updateStationsFab.setVisibility(View.GONE);
            // The type line and distance come from updateMiniDetailPoi, which also hides the
            // station block.
            updateMiniDetailPoi(mPoi);

            // Closing uses mPoi's type, which belongs to the marker selected by this same tap, to
            // restore the right unselected pin.
            imgCloseMiniDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeBottomViewStatus(SlidingUpPanelLayout.PanelState.HIDDEN);
                    updateStationsFab.setVisibility(View.VISIBLE);
                    if (lastClickedMarker != null) {
                        if (mPoi.getType().equals(Constants.CAR_SERVICE)) {
                            lastClickedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_carservice_map));
                        } else if (mPoi.getType().equals(Constants.GAS_SERVICE)) {
                            lastClickedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_gasservice_map));
                        }
                        lastClickedMarker = null;
                    }
                }
            });
        }
        // true is returned in both modes and for any other SEARCH_TYPE value, so the default
        // handling never runs.
        return true;
    }

    /**
     * The null check covers calls made before binding or after the binder has cleared the fields.
     */
    private void changeBottomViewStatus(SlidingUpPanelLayout.PanelState panelState) {
        if (mLayout != null) {
            mLayout.setPanelState(panelState);
        }
    }

    /**
     * Fills the station part of the panel and hides the service-point part. The views are reused
     * for every selection, so title, type line, price, date and opening hours are first reset to
     * "-".
     */
    private void updateMiniDetail(Station mStation) {
        if (mStation != null) {
            linearStation.setVisibility(View.VISIBLE);
            linearPoi.setVisibility(View.GONE);
            txtPrezzoRilevato.setVisibility(View.VISIBLE);
            txtPrezzo.setVisibility(View.VISIBLE);
            txtDetailTitle.setText("-");
            txtDetailTypeAndDistance.setText("-");
            txtPrezzo.setText("-");

            // The title is the name when present, else a label for the type; with a name,
            // txtDistKind is set further down in the type branch instead.
            if (!TextUtils.isEmpty(mStation.getName())) {
                txtDetailTitle.setText(mStation.getName());
                Track.screenName(getActivity(), "Distributori detail - " + mStation.getName());
            } else if (!TextUtils.isEmpty(mStation.getType())) {
                if (mStation.getType().equals(Constants.STATION_LPG)) {
                    txtDetailTitle.setText(R.string.lpg_dist);
                    txtDistKind.setText(R.string.lpg_dist);
                } else if (mStation.getType().equals(Constants.STATION_METHANE)) {
                    txtDetailTitle.setText(R.string.methane_dist);
                    txtDistKind.setText(R.string.methane_dist);
                }
            }

            // The same price fills txtPrezzo here and txtPrezzoRilevatoEur below.
            if (!TextUtils.isEmpty(mStation.getPrice())) {
                txtPrezzo.setText(mStation.getPrice());
            }

            if (!TextUtils.isEmpty(mStation.getType())) {

                if (mStation.getType().equals(Constants.STATION_LPG)) {
                    // An empty distance string, as getGeneralDistance may return when no origin or
                    // coordinates are known, leaves just the type label; otherwise the label is
                    // followed by " • " and the distance.
                    if (!TextUtils.isEmpty(Utility.getGeneralDistance(lastUserPosition, mStation.getGeoInfo()))) {
                        txtDetailTypeAndDistance.setText(getString(R.string.lpg_dist) + " • " + Utility.getGeneralDistance(lastUserPosition, mStation.getGeoInfo()));
                    } else {
                        txtDetailTypeAndDistance.setText(getString(R.string.lpg_dist));
                    }
                    txtDistKind.setText(R.string.lpg_dist);

                } else if (mStation.getType().equals(Constants.STATION_METHANE)) {
                    if (!TextUtils.isEmpty(Utility.getGeneralDistance(lastUserPosition, mStation.getGeoInfo()))) {
                        txtDetailTypeAndDistance.setText(getString(R.string.methane_dist) + " • " + Utility.getGeneralDistance(lastUserPosition, mStation.getGeoInfo()));
                    } else {
                        txtDetailTypeAndDistance.setText(getString(R.string.methane_dist));
                    }
                    txtDistKind.setText(R.string.methane_dist);

                }
            }

            // The listener captures this station. A geo URI of the form geo:0,0?q=lat,lng asks a
            // maps app to show that point, with latitude taken from element 1.
            btnDirections.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mStation.getGeoInfo() != null) {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse("geo:0,0?q=" + mStation.getGeoInfo().getCoordinates()[1] + "," + mStation.getGeoInfo().getCoordinates()[0]));

                        startActivity(intent);
                    }
                }
            });
            //Apri StreetView
            if (!TextUtils.isEmpty(mStation.getPichStreetView()) && !TextUtils.isEmpty(mStation.getHeadingStreetView()) && mStation.getStreetView() != null) {


                // Glide requests a 660x270 Street View image with a 90 degree field of view and
                // the station's heading and pitch, crops it to the view, caches it on disk and
                // applies rounded corners.
                GlideApp.with(getActivity())
                        .load(new StringBuffer().append("https://maps.googleapis.com/maps/api/streetview?size=660x270&location=")
                                .append(mStation.getStreetView().getCoordinates()[1]).append(",")
                                .append(mStation.getStreetView().getCoordinates()[0])
                                .append("&fov=90&heading=")
                                .append(mStation.getHeadingStreetView())
                                .append("&pitch=")
                                .append(mStation.getPichStreetView())
                                .append("&key=")
                                .append("YOUR_GOOGLE_MAPS_API_KEY").toString()).centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).transform(new RoundedCornersTransformation(getActivity(), 8, 0))
                        .into(imgStreetView);
                // The link opens the Street View layer of the web map at the same coordinates as
                // the preview.
                txtOpenStreetView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse("https://www.google.com/maps?q&layer=c&cbll="
                                        + mStation.getStreetView().getCoordinates()[1] +
                                        "," + mStation.getStreetView().getCoordinates()[0] + "&cbp=11,0,0,0,0"));
                        startActivity(intent);
                    }
                });
            } else {
                GlideApp.with(getActivity()).clear(imgStreetView);
                txtOpenStreetView.setOnClickListener(null);
            }

            //Prezzo rilevato
            txtPrezzoRilevatoEur.setText("-");
            if (!TextUtils.isEmpty(mStation.getPrice())) {
                txtPrezzoRilevatoEur.setText(mStation.getPrice());

            }

            //Data
            txtDate.setText("-");
            if (!TextUtils.isEmpty(mStation.getDt_updateDate())) {
                txtDate.setText(Utility.getStationDate(mStation.getDt_updateDate()));
            }

            // The highway row and its divider are shown or hidden together.
            if (mStation.is_highway()) {
                relAutostrada.setVisibility(View.VISIBLE);
                dividerAutostrada.setVisibility(View.VISIBLE);
            } else {
                relAutostrada.setVisibility(View.GONE);
                dividerAutostrada.setVisibility(View.GONE);
            }

            // The phone row is shown only for a non-empty number; ACTION_DIAL opens the dialer
            // with the number filled in rather than placing the call.
            if (!TextUtils.isEmpty(mStation.getPhone())) {
                dividerPhone.setVisibility(View.VISIBLE);
                relPhone.setVisibility(View.VISIBLE);
                txtPhoneNumber.setText(mStation.getPhone());
                relPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mStation.getPhone(), null));
                        startActivity(callIntent);
                    }
                });
            } else {
                dividerPhone.setVisibility(View.GONE);
                relPhone.setVisibility(View.GONE);
            }

            // The parts are joined in a fixed order. Address "Main St 1", city "Springfield",
            // province "XX", region "R" and country "C" give "Main St 1,Springfield,\nXX,R,\nC".
            if (mStation.getAddress() != null) {
                String address = "";
                if (!TextUtils.isEmpty(mStation.getAddress().getAddress())) {
                    address = mStation.getAddress().getAddress();
                }
                if (!TextUtils.isEmpty(mStation.getAddress().getCity())) {
                    address += "," + mStation.getAddress().getCity();
                }
                if (!TextUtils.isEmpty(mStation.getAddress().getProvince())) {
                    address += ",\n" + mStation.getAddress().getProvince();
                }
                if (!TextUtils.isEmpty(mStation.getAddress().getRegion())) {
                    address += "," + mStation.getAddress().getRegion();
                }
                if (!TextUtils.isEmpty(mStation.getAddress().getCountry())) {
                    address += ",\n" + mStation.getAddress().getCountry();
                }
                txtAddress.setText(address);
            }

            // All six hour fields are reset first so that hours missing from this station do not
            // show the previous station's values.
            ferial_solar.setText("-");
            prefestivo_solar.setText("-");
            festivo_solar.setText("-");
            ferial_legal.setText("-");
            prefestivo_legal.setText("-");
            festivo_legal.setText("-");
            //Weekday
            if (!TextUtils.isEmpty(mStation.getOpen_solar_weekday())) {
                ferial_solar.setText(mStation.getOpen_solar_weekday());
            }
            //Prefestivi
            if (!TextUtils.isEmpty(mStation.getOpen_solar_pre_holiday())) {
                prefestivo_solar.setText(mStation.getOpen_solar_pre_holiday());
            }
            //Festivi
            if (!TextUtils.isEmpty(mStation.getOpen_solar_holiday())) {
                festivo_solar.setText(mStation.getOpen_solar_holiday());
            }

            //Weekday
            if (!TextUtils.isEmpty(mStation.getOpen_legal_weekday())) {
                ferial_legal.setText(mStation.getOpen_legal_weekday());
            }
            //Prefestivi
            if (!TextUtils.isEmpty(mStation.getOpen_legal_pre_holiday())) {
                prefestivo_legal.setText(mStation.getOpen_legal_pre_holiday());
            }
            //Festivi
            if (!TextUtils.isEmpty(mStation.getOpen_legal_holiday())) {
                festivo_legal.setText(mStation.getOpen_legal_holiday());
            }

            // The notes title and text are shown or hidden together.
            if (!TextUtils.isEmpty(mStation.getOpen_notes())) {
                txtTitleNote.setVisibility(View.VISIBLE);
                txtNoteDetail.setVisibility(View.VISIBLE);
                txtTitleNote.setText(R.string.note_orario);
                txtNoteDetail.setText(mStation.getOpen_notes());
            } else {
                txtNoteDetail.setVisibility(View.GONE);
                txtTitleNote.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCityPick(Place place, int type) {
        // The camera animates to the place at zoom 12, and the request uses the picked coordinates
        // rather than the camera target, which is still moving. SEARCH_TYPE is not changed here,
        // so updateMapWithStations or updateMapWithPoi drops an answer that does not match the
        // current mode.
        if (type == Constants.SEARCH_STATION) {
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 12);
            mMap.animateCamera(update, 800, null);
            final String coord = "[" + place.getLatLng().latitude + "," + place.getLatLng().longitude + "]";
            RestClient.INSTANCE.getRestClient().getStations(coord, Vars.STATION_FULL_FIELDS).enqueue(new Callback<List<Station>>() {
                @Override
                public void onResponse(Call<List<Station>> call, Response<List<Station>> response) {
                    if (response != null && response.body() != null && !response.body().isEmpty()) {
                        updateMapWithStations(response.body(), Constants.FILTER_ALL_STATIONS);
                    } else if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.no_point_found, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<List<Station>> call, Throwable t) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.error_req, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (Constants.SEARCH_POI == type) {
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 12);
            mMap.animateCamera(update, 800, null);
            final String coord = "[" + place.getLatLng().latitude + "," + place.getLatLng().longitude + "]";
            RestClient.INSTANCE.getRestClient().getPois(coord, Vars.POI_FULL_FIELDS, Utility.getDeviceLanguage()).enqueue(new Callback<List<Poi>>() {
                @Override
                public void onResponse(Call<List<Poi>> call, Response<List<Poi>> response) {
                    if (response != null && response.body() != null && !response.body().isEmpty()) {
                        updateMapWithPoi(response.body());
                    } else if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.no_point_found, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<List<Poi>> call, Throwable t) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.error_req, Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    /**
     * Shows the service-point block, hides the station block and both price views, then fills
     * title, type line, directions, phone, address and description.
     */
    private void updateMiniDetailPoi(Poi mPoi) {
        if (mPoi != null) {
            linearStation.setVisibility(View.GONE);
            linearPoi.setVisibility(View.VISIBLE);
            txtPrezzoRilevato.setVisibility(View.GONE);
            txtPrezzo.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(mPoi.getName())) {
                Track.screenName(getActivity(), "Officina detail - " + mPoi.getName());
                txtDetailTitle.setText(mPoi.getName());
            }

            if (!TextUtils.isEmpty(mPoi.getType())) {

                // The type line uses fixed labels, "CAR SERVICE" or "GAS SERVICE", with " • " and
                // the distance when getGeneralDistance returns text.
                if (mPoi.getType().equals(Constants.CAR_SERVICE)) {
                    if (!TextUtils.isEmpty(Utility.getGeneralDistance(lastUserPosition, mPoi.getGeoInfo()))) {
                        txtDetailTypeAndDistance.setText("CAR SERVICE" + " • " + Utility.getGeneralDistance(lastUserPosition, mPoi.getGeoInfo()));
                    } else {
                        txtDetailTypeAndDistance.setText("CAR SERVICE");
                    }
                } else if (mPoi.getType().equals(Constants.GAS_SERVICE)) {
                    if (!TextUtils.isEmpty(Utility.getGeneralDistance(lastUserPosition, mPoi.getGeoInfo()))) {
                        txtDetailTypeAndDistance.setText("GAS SERVICE" + " • " + Utility.getGeneralDistance(lastUserPosition, mPoi.getGeoInfo()));
                    } else {
                        txtDetailTypeAndDistance.setText("GAS SERVICE");
                    }
                }

            }

            // Directions work as in the station panel, with latitude taken from element 1 of this
            // point's coordinates.
            btnDirectionsPoi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPoi.getGeoInfo() != null) {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse("geo:0,0?q=" + mPoi.getGeoInfo().getCoordinates()[1] + "," + mPoi.getGeoInfo().getCoordinates()[0]));
                        startActivity(intent);
                    }
                }
            });

            // Only the first phone number is shown and dialled; a null or empty array hides the
            // row and its divider.
            if (mPoi.getPhones() != null && mPoi.getPhones().length > 0) {
                Log.e("HEY", "Got phone");
                relPhonePoi.setVisibility(View.VISIBLE);
                dividerPhonePoi.setVisibility(View.VISIBLE);
                txtPhoneNumberPoi.setText(mPoi.getPhones()[0]);
                relPhonePoi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mPoi.getPhones()[0], null));
                        startActivity(callIntent);
                    }
                });
            } else {
                Log.e("HEY", "NO phone");
                dividerPhonePoi.setVisibility(View.GONE);
                relPhonePoi.setVisibility(View.GONE);
            }

            // Example: name "Main St", number "12", city "Springfield", zip "12345", province
            // "XX", region "R", country "C" give "Main St, 12,\nSpringfield, 12345,XX,\nR,C".
            if (mPoi.getAddress() != null) {
                String address = "";
                if (!TextUtils.isEmpty(mPoi.getAddress().getAddressName())) {
                    address = mPoi.getAddress().getAddressName();
                }
                if (!TextUtils.isEmpty(mPoi.getAddress().getCivicNumber())) {
                    address += ", " + mPoi.getAddress().getCivicNumber();
                }
                if (!TextUtils.isEmpty(mPoi.getAddress().getCity())) {
                    address += ",\n" + mPoi.getAddress().getCity();
                }
                if (!TextUtils.isEmpty(mPoi.getAddress().getZip())) {
                    address += ", " + mPoi.getAddress().getZip();
                }
                if (!TextUtils.isEmpty(mPoi.getAddress().getProvince())) {
                    address += "," + mPoi.getAddress().getProvince();
                }
                if (!TextUtils.isEmpty(mPoi.getAddress().getRegion())) {
                    address += ",\n" + mPoi.getAddress().getRegion();
                }
                if (!TextUtils.isEmpty(mPoi.getAddress().getCountry())) {
                    address += "," + mPoi.getAddress().getCountry();
                }
                txtAddressPoi.setText(address);
            }

            // The description is rendered as HTML; without one the view turns INVISIBLE, keeping
            // its space, unlike the GONE used elsewhere.
            if (!TextUtils.isEmpty(mPoi.getDescription())) {
                txtTitleNotePoi.setVisibility(View.VISIBLE);
                txtTitleNotePoi.setText(Html.fromHtml(mPoi.getDescription()));
            } else {
                txtTitleNotePoi.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void updateMapWithPoi(List<Poi> poiList) {
        // An answer that arrives after a switch to stations is dropped.
        if (SEARCH_TYPE != Constants.SEARCH_POI) {
            return;
        }
        // Clearing removes old markers; lastClickedMarker is reset because its marker is gone.
        mMap.clear();
        lastClickedMarker = null;
        this.mPoiList = poiList;

        // Only CAR_SERVICE and GAS_SERVICE points get a marker and a mHashMap entry, each with its
        // own pin; index still follows the list position, so taps resolve to the right point.
        for (int index = 0; index < poiList.size(); index++) {
            Poi p = poiList.get(index);
            if (mMap != null && p.getGeoInfo() != null && p.getGeoInfo().getCoordinates() != null) {
                LatLng coord = new LatLng(p.getGeoInfo().getCoordinates()[1], p.getGeoInfo().getCoordinates()[0]);
                if (p.getType().equals(Constants.CAR_SERVICE)) {
                    Marker mmarker = mMap.addMarker(new MarkerOptions().position(coord).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_carservice_map)));
                    mHashMap.put(mmarker, index);
                } else if (p.getType().equals(Constants.GAS_SERVICE)) {
                    Marker mmarker = mMap.addMarker(new MarkerOptions().position(coord).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_gasservice_map)));
                    mHashMap.put(mmarker, index);
                }
            }
        }
    }

    /**
     * Switches mode and reloads. Before the map and client both exist, it only stores the mode,
     * and onMapReady loads for it. The other mode's markers are removed at once, since a tap
     * resolves a marker in the list of the current mode.
     */
    public void changeSearchType(int selectedFilter) {
        // Clearing the selection keeps listeners from putting a pin of the new mode onto a marker
        // from the old one.
        lastClickedMarker = null;
        this.SEARCH_TYPE = selectedFilter;

        // With both the client and the map present, the map is cleared and the new mode loads
        // around the current camera center.
        if (mGoogleApiClient != null && mMap != null) {
            mMap.clear();
            if (SEARCH_TYPE == Constants.SEARCH_POI) {
                getPois();
            } else if (SEARCH_TYPE == Constants.SEARCH_STATION) {
                getStations();
            }
        }
    }

    /**
     * Redraws from the stored station list without a request; for example FILTER_LPG keeps only
     * stations whose type equals Constants.STATION_LPG. Nothing happens until a non-empty list has
     * loaded, and in service-point mode updateMapWithStations returns early.
     */
    public void updateFilterType(String FILTER_TYPE) {
        if (mStationList != null && !mStationList.isEmpty()) {
            updateMapWithStations(mStationList, FILTER_TYPE);
        }
    }

    /**
     * Stores the mode only: unlike changeSearchType it neither clears the map, resets the
     * selection nor loads; the next onMapReady, floating button tap or city pick does the loading.
     */
    public void changeSearchTypeOnly(int type) {
        this.SEARCH_TYPE = type;
    }

}
