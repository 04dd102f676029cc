/*
 * Stand-in for AMap Search SDK's PoiSearch (com.amap.api.services.poisearch; the SDK searches
 * AMap's servers). It searches the places a test gave it:
 *
 *   PoiSearch.setTestPois(listOfPoiItems);   // none set: every search finds nothing
 *
 * searchPOIAsyn() answers onPoiSearched(result, 1000) on the main looper (a Handler post). The
 * result holds the test places whose title or snippet contains the query's keyword (any, when the
 * keyword is empty) and, with a bound, that lie within its radius (their distance is set, and they
 * are sorted by it); then the page pageNum (0-based) of pageSize items.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    /** AMapException.CODE_AMAP_SUCCESS. */
    private static final int CODE_SUCCESS = 1000;

    private static final List<PoiItem> TEST_POIS = new ArrayList<>();

    private final Context context;
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    /** Test hook: the places searches look through (null or empty: none). */
    public static void setTestPois(List<PoiItem> pois) {
        synchronized (TEST_POIS) {
            TEST_POIS.clear();
            if (pois != null) {
                TEST_POIS.addAll(pois);
            }
        }
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public Query getQuery() {
        return query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        final OnPoiSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PoiResult result = search(q, b);
                if (l != null) {
                    l.onPoiSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    private static PoiResult search(Query q, final SearchBound b) {
        List<PoiItem> all;
        synchronized (TEST_POIS) {
            all = new ArrayList<>(TEST_POIS);
        }
        String keyword = q == null || q.getQueryString() == null ? "" : q.getQueryString();
        ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem item : all) {
            boolean nameMatch = keyword.isEmpty()
                    || (item.getTitle() != null && item.getTitle().contains(keyword))
                    || (item.getSnippet() != null && item.getSnippet().contains(keyword));
            if (!nameMatch) {
                continue;
            }
            if (b != null && b.getCenter() != null && item.getLatLonPoint() != null) {
                int d = (int) Math.round(distance(b.getCenter(), item.getLatLonPoint()));
                if (d > b.getRange()) {
                    continue;
                }
                item.setDistance(d);
            }
            found.add(item);
        }
        if (b != null && b.getCenter() != null) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem x, PoiItem y) {
                    return Integer.compare(x.getDistance(), y.getDistance());
                }
            });
        }
        int pageSize = q == null || q.getPageSize() <= 0 ? 20 : q.getPageSize();
        int pageNum = q == null ? 0 : Math.max(0, q.getPageNum());
        int from = Math.min(found.size(), pageNum * pageSize);
        int to = Math.min(found.size(), from + pageSize);
        int pageCount = (found.size() + pageSize - 1) / pageSize;
        return new PoiResult(q, b, new ArrayList<>(found.subList(from, to)), pageCount);
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double r = 6371000.0;
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude()))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 0;

        public Query(String query, String category, String city) {
            this.queryString = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.range = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }
}
