package com.brivatec.snowball

import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.net.data.CoachCommentResult
import com.brivatec.snowball.net.data.CoachInfoResult
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.net.data.PeopleListAllResult
import com.brivatec.snowball.net.data.PlayPageListResult
import com.brivatec.snowball.net.data.SnowCommentResult
import com.brivatec.snowball.net.data.SnowTrainResult
import com.brivatec.snowball.net.data.SnowZoneResult
import com.brivatec.snowball.net.data.TeachHomeResule
import com.brivatec.snowball.net.data.TeachVideoListResult
import com.brivatec.snowball.net.data.TeacherListResult
import com.brivatec.snowball.net.data.TodayRecordResult
import com.brivatec.snowball.net.data.TopicResult
import com.brivatec.snowball.net.data.TrajTotalResult
import com.brivatec.snowball.net.data.TrajectoryRecordDateResult
import com.brivatec.snowball.net.data.UUIDResult
import com.brivatec.snowball.net.netdata.StatusResult

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// Network request methods: each builds a parameter map, adds a location when
// needed (falling back to a fixed default), and returns a Flowable that runs on
// the IO scheduler and observes on the main thread.
class DataRepository {

    fun getSocialFriend(page: Int): Flowable<PeopleListAllResult> {
        // A new map is built on every call, so concurrent requests never share parameter state.
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["type"] = "1"
        // Stored order is latitude at index 0 and longitude at index 1. The check reads only index
        // 0, so a stored latitude of 0.0 selects the fixed default pair even when a longitude is
        // present.
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[0] != 0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        } else {
            // Fallback pair used whenever the location check fails. The same literals appear in
            // each request that sends a location, so changing one without the others makes
            // requests disagree.
            map["longitude"] = "116.322056"
            map["latitude"] = "39.89491"
        }
        // The Flowable is cold, so the request is made only on subscription. The work runs on an
        // IO thread, and results arrive on the Android main thread.
        return getNetApi().getSocialFriend(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun getSocialClubFriend(page: Int, clubId: String): Flowable<PeopleListAllResult> {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["clubId"] = clubId
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[0] != 0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        } else {
            map["longitude"] = "116.322056"
            map["latitude"] = "39.89491"
        }
        return getNetApi().getSocialClubFriend(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Age range, sex and hobby are sent as decimal strings. No check that beginAge is at most
     * endAge is made before sending.
     */
    fun getSocialStrange(beginAge: Int, endAge: Int, sex: Int, hobby: Int, page: Int): Flowable<PeopleListAllResult> {
        val map = HashMap<String, String>()
        map["beginAge"] = beginAge.toString()
        map["endAge"] = endAge.toString()
        map["sex"] = sex.toString()
        map["hobby"] = hobby.toString()
        map["page"] = page.toString()
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[0] != 0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        } else {
            map["longitude"] = "116.322056"
            map["latitude"] = "39.89491"
        }
        return getNetApi().getSocialStrange(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun getSnowTrainName(): Flowable<SnowTrainResult> {
        val map = HashMap<String, String>()
        // Unlike the social and publish requests, there is no fallback here: an unset location is
        // sent as it is stored, for example "0.0" for both values.
        map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
        map["latitude"]  = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        return getNetApi().getSnowTrainName(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Coordinates come from the caller rather than LocationMan, so no zero check or fallback
     * applies.
     */
    fun getSnowZoneApi(longitude: Double, latitude: Double): Flowable<SnowZoneResult> {
        val map = HashMap<String, String>()
        map["longitude"] = longitude.toString()
        map["latitude"]  = latitude.toString()
        return getNetApi().getSnowZoneApi(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun registerBargainOrder(bargainId: String, launchUid: String, orderId: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        map["bargainId"] = bargainId
        map["launchUid"] = launchUid
        map["orderId"]  = orderId
        return getNetApi().registerBargainOrder(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkUUID(): Flowable<UUIDResult> {
        return getNetApi().checkUUID()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun teachHomeApi(longitude: String, latitude: String): Flowable<TeachHomeResule> {
        val map = HashMap<String, String>()
        // The parameters are already strings, so toString() returns them unchanged.
        map["longitude"] = longitude.toString()
        map["latitude"]  = latitude.toString()
        return getNetApi().teachHome(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun teachVideoListApi(page: Int): Flowable<TeachVideoListResult> {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        return getNetApi().teachVideoList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun teacherListApi(): Flowable<TeacherListResult> {
        val map = HashMap<String, String>()
        // The request is sent with an empty parameter map.
        return getNetApi().teacherList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun teachPageListApi(): Flowable<PlayPageListResult> {
        val map = HashMap<String, String>()
        return getNetApi().teachPageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Every argument is sent under a key of the same name, followed by longitude and latitude from
     * the location check below.
     */
    fun pubPhotoApi(type: String, groupId: String, content: String, imgUrl: String, voiderUrl: String,
                    videoImg: String, address: String, secret: String, aatePeo: String,
                    visible: String, invisible: String, title: String, feedLabelId: String,
                    feedLabelParentId: String, feedType: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        map["type"] = type
        map["groupId"] = groupId
        map["content"] = content
        map["imgUrl"] = imgUrl
        map["voiderUrl"] = voiderUrl
        map["videoImg"] = videoImg
        map["address"] = address
        map["secret"] = secret
        map["aatePeo"] = aatePeo
        map["visible"] = visible
        map["invisible"] = invisible
        map["title"] = title
        map["feedLabelId"] = feedLabelId
        map["feedLabelParentId"] = feedLabelParentId
        map["feedType"] = feedType
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[0] != 0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        } else {
            map["longitude"] = "116.322056"
            map["latitude"] = "39.89491"
        }
        return getNetApi().pubPhotoApi(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTopicApi(parentId: String): Flowable<TopicResult> {
        val map = HashMap<String, String>()
        map["parentId"] = parentId
        return getNetApi().getTopicApi(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getHome4Api(page: Int, type: Int, parentId: String? = "", topicId: String? = ""): Flowable<DynamicListResult> {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["type"] = type.toString()
        // Both label arguments are nullable and converted with toString(), so a null argument is
        // sent as the text "null", while the default value sends an empty string.
        map["feedLabelId"] = topicId.toString()
        map["feedLabelParentId"] = parentId.toString()
        return getNetApi().getHome4Api(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getVideo4Api(feedId: String, page: Int): Flowable<DynamicListResult> {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        // Reuses the getHome4Api endpoint with type fixed to "3" and both label ids fixed to "-1",
        // and adds feedId, which getHome4Api itself never sends.
        map["type"] = "3"
        map["feedId"] = feedId
        map["feedLabelId"] = "-1"
        map["feedLabelParentId"] = "-1"
        return getNetApi().getHome4Api(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun addWatchApi(feedId: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        map["feedId"] = feedId
        return getNetApi().addWatchApi(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTrajTotalApi(uid: String): Flowable<TrajTotalResult> {
        val map = HashMap<String, String>()
        // The uid argument is sent under the key "accountId".
        map["accountId"] = uid
        return getNetApi().getTrajectoryTotalApi(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    fun getTrajectoryDateApi(time: Long): Flowable<TrajectoryRecordDateResult> {
        val map = HashMap<String, String>()
        // The timestamp is sent as its decimal digits, so 1234 becomes "1234". No unit conversion
        // is done here.
        map["date"] = time.toString()
        return getNetApi().getTrajectoryRecordDate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    fun getTodayApi(): Flowable<TodayRecordResult> {
        val map = HashMap<String, String>()

        return getNetApi().getTodayApi(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSnowCommentApi(id: String, page: Int): Flowable<SnowCommentResult> {
        val map = HashMap<String, String>()
        // The id argument is sent under the key "siteId".
        map["siteId"] = id
        map["page"] = page.toString()
        return getNetApi().getSnowCommentApi(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachCommentApi(coachId: String, page: Int): Flowable<CoachCommentResult> {
        val map = HashMap<String, String>()
        map["coachId"] = coachId
        map["page"] = page.toString()
        return getNetApi().getCoachCommentApi(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachInfoApi(accountId: String): Flowable<CoachInfoResult> {
        val map = HashMap<String, String>()
        map["accountId"] = accountId
        return getNetApi().getCoachInfoApi(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }
}
