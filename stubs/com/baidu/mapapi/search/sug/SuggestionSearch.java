/* Stand-in for the Baidu Map SDK (map, model and search): a small working replacement written from this app's calls. */
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggests places for a keyword from the small list of places below (there is no search service
 * here). A place matches when its city is the requested one (a trailing 市 is ignored; no city
 * means any) and its name or address contains the keyword (case ignored). The result reaches the
 * listener on the main thread; with no match its error is RESULT_NOT_FOUND.
 */
public class SuggestionSearch {
    /** name, city, district, address ("" when unknown), latitude, longitude */
    private static final String[][] PLACES = {
            {"深圳北站", "深圳市", "龙华区", "", "22.6093", "114.0295"},
            {"深圳站", "深圳市", "罗湖区", "", "22.5317", "114.1175"},
            {"福田站", "深圳市", "福田区", "", "22.5376", "114.0555"},
            {"深圳宝安国际机场", "深圳市", "宝安区", "", "22.6395", "113.8145"},
            {"世界之窗", "深圳市", "南山区", "深南大道9037号", "22.5369", "113.9735"},
            {"欢乐谷", "深圳市", "南山区", "", "22.5413", "113.9806"},
            {"深圳湾公园", "深圳市", "南山区", "", "22.5096", "113.9522"},
            {"科技园", "深圳市", "南山区", "", "22.5405", "113.9478"},
            {"深圳大学", "深圳市", "南山区", "南海大道3688号", "22.5330", "113.9363"},
            {"海岸城", "深圳市", "南山区", "", "22.5173", "113.9375"},
            {"前海", "深圳市", "南山区", "", "22.5380", "113.8980"},
            {"华强北", "深圳市", "福田区", "", "22.5459", "114.0852"},
            {"市民中心", "深圳市", "福田区", "", "22.5431", "114.0595"},
            {"莲花山公园", "深圳市", "福田区", "", "22.5530", "114.0590"},
            {"深圳会展中心", "深圳市", "福田区", "", "22.5333", "114.0595"},
            {"平安金融中心", "深圳市", "福田区", "", "22.5366", "114.0550"},
            {"东门步行街", "深圳市", "罗湖区", "", "22.5466", "114.1232"},
            {"大梅沙", "深圳市", "盐田区", "", "22.5937", "114.3083"},
            {"龙岗中心城", "深圳市", "龙岗区", "", "22.7200", "114.2470"},
            {"广州塔", "广州市", "海珠区", "", "23.1064", "113.3245"},
            {"天安门", "北京市", "东城区", "", "39.9087", "116.3975"},
            {"外滩", "上海市", "黄浦区", "", "31.2397", "121.4906"},
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = search(option.city, option.keyword);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
    }

    /**
     * After this no more results are delivered.
     */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static SuggestionResult search(String city, String keyword) {
        String wantedCity = city == null ? "" : stripCity(city);
        String word = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (String[] place : PLACES) {
            boolean cityMatches = wantedCity.isEmpty() || stripCity(place[1]).equals(wantedCity);
            boolean wordMatches = place[0].toLowerCase(Locale.ROOT).contains(word)
                    || place[3].toLowerCase(Locale.ROOT).contains(word);
            if (cityMatches && wordMatches) {
                found.add(new SuggestionResult.SuggestionInfo(place[0], place[1], place[2], place[3],
                        new LatLng(Double.parseDouble(place[4]), Double.parseDouble(place[5]))));
            }
        }
        return new SuggestionResult(found.isEmpty() ? null : found);
    }

    private static String stripCity(String city) {
        String trimmed = city.trim();
        return trimmed.endsWith("市") ? trimmed.substring(0, trimmed.length() - 1) : trimmed;
    }
}
