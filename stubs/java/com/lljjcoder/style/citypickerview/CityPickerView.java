// Stand-in for the lljjcoder citypicker library (CityPickerView), written for this project.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

/**
 * Picks province, city and district in three list dialogs from a small built-in table, then
 * reports them; backing out of any dialog reports a cancel.
 */
public class CityPickerView {
    /** Provinces split by '|'; a province is "name>cities", cities split by ';', "name:districts". */
    private static final String AREAS = "北京市>北京市:东城区,西城区,朝阳区,海淀区"
            + "|上海市>上海市:黄浦区,徐汇区,静安区,浦东新区"
            + "|广东省>广州市:天河区,越秀区,海珠区;深圳市:福田区,南山区,罗湖区"
            + "|浙江省>杭州市:上城区,西湖区,滨江区;宁波市:海曙区,江北区,鄞州区";

    private Context mContext;
    private OnCityItemClickListener mListener;

    public void init(Context context) {
        mContext = context;
    }

    /**
     * The config is dropped here; the library's picker keeps it and uses it to set up its wheels.
     */
    public void setConfig(CityConfig config) {
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        final String[] provinces = AREAS.split("\\|");
        choose("选择省份", names(provinces, ">"), p -> {
            final String province = provinces[p].split(">")[0];
            final String[] cities = provinces[p].split(">")[1].split(";");
            choose("选择城市", names(cities, ":"), c -> {
                final String city = cities[c].split(":")[0];
                final String[] districts = cities[c].split(":")[1].split(",");
                choose("选择区县", districts, d -> {
                    if (mListener != null) {
                        mListener.onSelected(new ProvinceBean(province), new CityBean(city), new DistrictBean(districts[d]));
                    }
                });
            });
        });
    }

    private static String[] names(String[] entries, String separator) {
        String[] names = new String[entries.length];
        for (int i = 0; i < entries.length; i++) names[i] = entries[i].split(separator)[0];
        return names;
    }

    private interface Choice {
        void chosen(int which);
    }

    private void choose(String title, String[] items, final Choice next) {
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setItems(items, (dialog, which) -> next.chosen(which))
                .setOnCancelListener(dialog -> {
                    if (mListener != null) mListener.onCancel();
                })
                .show();
    }
}
