package com.brivatec.snowball

import com.google.gson.Gson
import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.net.data.ClubAllRankResult
import com.brivatec.snowball.net.data.ClubDetailResult
import com.brivatec.snowball.net.data.ClubListResult
import com.brivatec.snowball.net.data.ClubMemberPer
import com.brivatec.snowball.net.data.ClubMemberRankResult
import com.brivatec.snowball.net.data.ClubMemberResult
import com.brivatec.snowball.net.data.ClubPhotoData
import com.brivatec.snowball.net.data.ClubPhotoDetailResult
import com.brivatec.snowball.net.data.ClubPhotoListResult
import com.brivatec.snowball.net.data.ClubSearchResult
import com.brivatec.snowball.net.data.CreateClubResult
import com.brivatec.snowball.net.data.DistanceResult
import com.brivatec.snowball.net.data.KickMemberResult
import com.brivatec.snowball.net.data.LoginData
import com.brivatec.snowball.net.data.MedalListResult
import com.brivatec.snowball.net.data.PhotoDetailsResult
import com.brivatec.snowball.net.data.SafeListResult
import com.brivatec.snowball.net.data.SearchPhotoResult
import com.brivatec.snowball.net.netdata.StatusResult
import com.brivatec.snowball.ui.zme.activity.MyMedalActivity
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Every call here builds a string map of request fields and returns a Flowable that is subscribed
 * on the IO scheduler and observed on the Android main thread, so callers can update views
 * directly in their subscribers.
 */
class DataRepository {

	fun photoListNew(pageSize: Int, photoid: String, type: String): Flowable<PhotoDetailsResult> {
		val params = HashMap<String, String>()
		params["pageSize"] = pageSize.toString()
		params["photoId"] = photoid
		params["type"] = type
		return netApi.photoDetail(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun clubUploadImageApi(clubId: String, imgs: ArrayList<String>, times: ArrayList<Long>): Flowable<StatusResult> {
		val params = HashMap<String, String>()
		params["clubId"] = clubId
		// If user is null, the safe call yields null and toString turns it into the text "null".
		params["uploadAccountId"] = user?.accountId.toString()
		val list = ArrayList<ClubPhotoData>()
		// times must hold at least as many entries as imgs, or indexing throws; each time is
		// multiplied by 1000, so 1500 becomes 1500000.
		imgs.forEachIndexed { index, s ->
			val data = ClubPhotoData(s, times[index] * 1000)
			list.add(data)
		}
		// The whole photo list goes out as one JSON string in the images field.
		params["images"] = Gson().toJson(list)
		return netApi.clubUpImages(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun clubPhotoApi(clubId: String, page: Int): Flowable<ClubPhotoListResult> {
		val params = HashMap<String, String>()
		params["clubId"] = clubId
		params["page"] = page.toString()
		return netApi.clubPhotoApi(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun clubPhotoDetailApi(clubId: String, date: String): Flowable<ClubPhotoDetailResult> {
		val params = HashMap<String, String>()
		params["clubId"] = clubId
		params["date"] = date
		return netApi.clubPhotoDetailApi(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}


	fun findClub(location: String): Flowable<ClubListResult> {
		val params = HashMap<String, String>()
		val instance = LocationMan.newInstance()
		// A latitude of exactly 0.0 is treated as having no location fix; index 0 of the pair is
		// latitude and index 1 is longitude.
		if (instance.getLatitudeAndLongitude()[0] != 0.0 && LocationMan.newInstance().getLatitudeAndLongitude()[0] != 0.0) {
			params["longitude"] = LocationMan.newInstance().getLatitudeAndLongitude()[1].toString()
			params["latitude"] = LocationMan.newInstance().getLatitudeAndLongitude()[0].toString()
		} else {
			// Fixed coordinates are sent whenever the location check above fails.
			params["longitude"] = 116.322056.toString()
			params["latitude"] = 39.89491.toString()
		}
		params["location"] = location
		return netApi.findClubList(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun getClubDetail(clubId: String): Flowable<ClubDetailResult> {
		val params = HashMap<String, String>()
		params["clubId"] = clubId
		return netApi.getClubDetail(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}


	fun createClub(photoHead: String, clubName: String, detail: String, city: String, clubId: String): Flowable<CreateClubResult> {
		val params = HashMap<String, String>()
		params["photoHead"] = photoHead
		params["clubName"] = clubName
		params["detail"] = detail
		params["city"] = city
		params["clubId"] = clubId
		// Uses the same location test and fixed fallback coordinates as findClub.
		if (LocationMan.newInstance().getLatitudeAndLongitude()[0] != 0.0 && LocationMan.newInstance().getLatitudeAndLongitude()[0] != 0.0
		) {
			params["longitude"] = LocationMan.newInstance().getLatitudeAndLongitude()[1].toString()
			params["latitude"] = LocationMan.newInstance().getLatitudeAndLongitude()[0].toString()
		} else {
			params["longitude"] = 116.322056.toString()
			params["latitude"] = 39.89491.toString()
		}
		return netApi.cretaClub(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun getClubMember(clubId: String): Flowable<ClubMemberResult> {
		val params = HashMap<String, String>()
		params["clubId"] = clubId
		return netApi.getClubMember(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	/*传递会长*/
	fun setClubMemberPer(clubId: String, acceptUid: String, idacceptRankLevel: String): Flowable<ClubMemberPer> {
		val params = HashMap<String, String>()
		params["clubId"] = clubId
		params["acceptUid"] = acceptUid
		// idacceptRankLevel is forwarded unchanged as acceptRankLevel.
		params["acceptRankLevel"] = idacceptRankLevel
		return netApi.transferClub(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}


	fun kickClubMember(clubId: String, acceptUid: String): Flowable<KickMemberResult> {
		val params = HashMap<String, String>()
		params["clubId"] = clubId
		params["acceptUid"] = acceptUid
		return netApi.kickClub(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun getClubMemberRank(clubId: String, dayType: String, seasonTime: String): Flowable<ClubMemberRankResult> {
		val params = HashMap<String, String>()
		// rankingType 2 selects the club ranking; the first ten entries are requested starting at
		// page 0.
		params["rankingType"] = "2"
		params["page"] = "0"
		params["pageSize"] = "10"
		params["clubId"] = clubId
		params["dayType"] = dayType
		params["seasonTime"] = seasonTime
		return netApi.getClubMemberRank(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun getSiteMemberRank(clubId: String, dayType: String, seasonTime: String): Flowable<ClubMemberRankResult> {
		val params = HashMap<String, String>()
		// rankingType 3 shares the club ranking endpoint but keys on siteId.
		params["rankingType"] = "3"
		params["page"] = "0"
		params["pageSize"] = "10"
		// The clubId argument is sent as the site id here.
		params["siteId"] = clubId
		params["dayType"] = dayType
		params["seasonTime"] = seasonTime
		return netApi.getClubMemberRank(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun getClubAllRank(dayType: String): Flowable<ClubAllRankResult> {
		val params = HashMap<String, String>()
		// This ranking starts at page 1, while the member rankings above send page 0.
		params["rankingType"] = "1"
		params["page"] = "1"
		params["pageSize"] = "10"
		params["dayType"] = dayType
		return netApi.getClubAllRank(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun safeList(): Flowable<SafeListResult> {
		return netApi.safeList().subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun searchClub(content: String? = "", page: Int): Flowable<ClubSearchResult> {
		val map = HashMap<String, String>()
		// A null search text is sent as an empty string.
		map["searchName"] = content ?: ""
		map["page"] = page.toString()
		map["size"] = "10"
		return netApi.serachClub(map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun searchClubNew(page: Int, sort: Int,
	                  city: String? = null, userLat: Double? = 0.0, userLng: Double? = 0.0): Flowable<ClubSearchResult> {
		val map = HashMap<String, String>()
		map["page"] = page.toString()
		// A sort of -1 leaves the field out of the request.
		if (sort != -1) map["sort"] = sort.toString()
		// A null city is left out rather than sent empty.
		if (city != null) map["city"] = city
		// If either coordinate is 0.0, the current LocationMan reading is sent instead; unlike
		// findClub there is no fixed fallback, so that reading is sent as is, even when it is 0.0.
		if (userLat != 0.0 && userLng != 0.0) {
			map["longitude"] = userLng.toString()
			map["latitude"] = userLat.toString()
		} else {
			map["longitude"] = LocationMan.newInstance().getLatitudeAndLongitude()[1].toString()
			map["latitude"] = LocationMan.newInstance().getLatitudeAndLongitude()[0].toString()
		}
		return netApi.searchClubNew(map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun searchPhoto(content: String): Flowable<SearchPhotoResult> {
		val map = HashMap<String, String>()
		map["query"] = content
		map["page"] = "0"
		return netApi.serachPhoto(map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun medalList(type: String): Flowable<MedalListResult> {
		val map = HashMap<String, String>()
		map["type"] = type
		// Reads the static MyMedalActivity.ACCOUNTID, so it must be set before this is called.
		map["accountId"] = MyMedalActivity.ACCOUNTID
		return netApi.medalList(map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun editUserInfo(nickname: String, birthday: String? = null, sex: String,
	                 province: String? = null, signature: String? = null, hobby: String,
	                 oftenhaunted: String? = null, strList: String? = null, city: String): Flowable<LoginData> {
		val map = HashMap<String, String>()
		// Null optional fields are omitted from the map; the head image comes from strList.
		if (strList != null) map["headImage"] = strList
		map["nickName"] = nickname
		map["sex"] = sex
		if (birthday != null) map["birthday"] = birthday
		if (province != null) map["province"] = province
		map["city"] = city
		map["hobby"] = hobby
		if (signature != null) map["signature"] = signature
		if (oftenhaunted != null) map["haunt"] = oftenhaunted
		return netApi.editUser(map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun distanceOption(): Flowable<DistanceResult> {
		return netApi.distanceOption().subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun followOrDelete(type: Int, fansId: String): Flowable<StatusResult> {
		val map = HashMap<String, String>()
		map["type"] = type.toString()
		map["fansId"] = fansId
		return netApi.followOrDelete(map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}
}
