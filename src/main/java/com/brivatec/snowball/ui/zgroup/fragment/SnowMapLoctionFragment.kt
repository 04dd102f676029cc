/*
 * Shows one snow site on an embedded AMap MapView, reading all of its data from the static
 * SnowMapLocationActivity.snowSiteInfo. It centres and marks the site on the map, then fills in
 * the name, distance, rating and address in the layout. The fragment passes its lifecycle
 * callbacks on to the MapView. Tapping the jump icon opens the external AMap app through a
 * custom-scheme intent, but only after checking that the app is installed; the back icon finishes
 * the host activity.
 */
package com.brivatec.snowball.ui.zgroup.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.ui.widget.StarProgressView
import com.brivatec.snowball.ui.zgroup.activity.SnowMapLocationActivity
import com.brivatec.snowball.ui.zgroup.viewmodel.SnowMapLoctionViewModel

class SnowMapLoctionFragment : Fragment() {

    companion object {
        fun newInstance() = SnowMapLoctionFragment()
    }

    private lateinit var viewModel: SnowMapLoctionViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.snow_map_loction_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(SnowMapLoctionViewModel::class.java)
        // The MapView has to get onCreate before initData reads its map, so this call must come
        // first.
        requireView().findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        initData()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<MapView>(R.id.mapView)?.onResume()
    }

    override fun onPause() {
        super.onPause()
        view?.findViewById<MapView>(R.id.mapView)?.onPause()
    }

    override fun onDestroyView() {
        // This runs before super so that the view, and with it the MapView, can still be found.
        view?.findViewById<MapView>(R.id.mapView)?.onDestroy()
        super.onDestroyView()
    }

    private fun initListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            (context as Activity).finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // The coordinates are force-unwrapped, so this throws if snowSiteInfo, its latitude or its
        // longitude is null.
        val latLng =
            LatLng(SnowMapLocationActivity.snowSiteInfo?.latitude!!, SnowMapLocationActivity.snowSiteInfo?.longitude!!)
        val aMap = requireView().findViewById<MapView>(R.id.mapView).map
        // Zoom level 16 is a close street-level view centred on the site.
        aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(SnowMapLocationActivity.snowSiteInfo?.latitude!!, SnowMapLocationActivity.snowSiteInfo?.longitude!!), 16f))
        val markerOptions = MarkerOptions()
        markerOptions.position(LatLng(SnowMapLocationActivity.snowSiteInfo?.latitude!!,SnowMapLocationActivity.snowSiteInfo?.longitude!!))
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        aMap.addMarker(markerOptions)
        requireView().findViewById<TextView>(R.id.txtTitle).text = SnowMapLocationActivity.snowSiteInfo?.siteName
        requireView().findViewById<TextView>(R.id.tvSnowname).text = SnowMapLocationActivity.snowSiteInfo?.siteName
        // When distance is 3.5, the text reads "距离你3.5公里".
        requireView().findViewById<TextView>(R.id.tvDistance).text = "距离你" + SnowMapLocationActivity.snowSiteInfo?.distance + "公里"
        // The apply block runs only when snowSiteInfo is non-null, and it passes grade to the star
        // widget.
        SnowMapLocationActivity.snowSiteInfo?.apply {
            requireView().findViewById<StarProgressView>(R.id.star).setScore(grade)
        }
        requireView().findViewById<TextView>(R.id.tvAddress).text = SnowMapLocationActivity.snowSiteInfo?.address
        requireView().findViewById<ImageView>(R.id.ivJump).setOnClickListener {
            goToGaodeMap(LatLng(SnowMapLocationActivity.snowSiteInfo?.latitude!!, SnowMapLocationActivity.snowSiteInfo?.longitude!!),SnowMapLocationActivity.snowSiteInfo?.address)
        }
    }
    //高德地图目的地
    private fun goToGaodeMap(latLng: LatLng, address: String?) {
        // If the AMap package is missing, the user gets a toast and no intent is sent, which
        // avoids an unresolvable activity start.
        if (!isInstalled("com.autonavi.minimap")) {
            context?.let { niceToast(it, "请先安装高德地图客户端") }
            return
        }
        val stringBuffer = StringBuffer("androidamap://navi?sourceApplication=")
            .append("amap")
            .append("&lat=")
            .append(latLng.latitude)
            .append("&lon=")
            .append(latLng.longitude)
            .append("&keywords=" + Uri.encode(address)).append("&dev=")
            .append(0).append("&style=").append(2)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()))
        // Setting the package makes only the AMap app handle the URI.
        intent.setPackage("com.autonavi.minimap")
        startActivity(intent)
    }
    private fun isInstalled(packageName: String): Boolean {
        // The method scans every installed package for an exact name match and returns false when
        // the context is gone.
        val installedPackages = context?.packageManager?.getInstalledPackages(0)
        return if (installedPackages != null) {
            installedPackages.any { it.packageName == packageName }
        } else
            false
    }

}
