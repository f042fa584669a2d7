// Stand-in for jd-address (not served by any registry): province > city > county > street picker over the assets' address.json.
package com.smarttop.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * A row of four tabs over one list. Picking a row opens the next level; when that level has no
 * entries the choice is reported (onAddressSelected, then selectorAreaPosition). A tab already
 * passed goes back to its level. Regions: assets/address.json, an array of {name, children}.
 */
public class AddressSelector extends LinearLayout {

    public interface OnDialogCloseListener {
        void dialogclose();
    }

    public interface onSelectorAreaPositionListener {
        /** Positions in each level's list; -1 for a level that has no entries. */
        void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int streetPosition);
    }

    private final TextView[] tabs = new TextView[4];
    private final View[] bars = new View[4];
    private final ListView list;
    private final JSONArray regions;
    /** Chosen position in each level, -1 = none yet. */
    private final int[] chosen = {-1, -1, -1, -1};
    private int level;
    private int selectedColor = Color.parseColor("#333333");
    private int unselectedColor = Color.parseColor("#999999");
    private OnAddressSelectedListener addressListener;
    private OnDialogCloseListener closeListener;
    private onSelectorAreaPositionListener positionListener;

    public AddressSelector(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        regions = load(context);

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < 4; i++) {
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tabs[i] = new TextView(context);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setPadding(dp(8), dp(10), dp(8), dp(8));
            bars[i] = new View(context);
            bars[i].setBackgroundColor(Color.parseColor("#333241"));
            tab.addView(tabs[i]);
            tab.addView(bars[i], new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(2)));
            final int at = i;
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (at < level) {
                        showLevel(at);
                    }
                }
            });
            top.addView(tab, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setGravity(Gravity.END);
        close.setPadding(dp(8), dp(10), dp(12), dp(10));
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.dialogclose();
                }
            }
        });
        top.addView(close, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(top);

        list = new ListView(context);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return entries(level).length();
            }

            @Override
            public Object getItem(int position) {
                return name(entries(level), position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                row.setPadding(dp(16), dp(12), dp(16), dp(12));
                row.setText(name(entries(level), position));
                row.setTextColor(position == chosen[level] ? selectedColor : unselectedColor);
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(position);
            }
        });
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        showLevel(0);
    }

    void setIndicatorBackgroundColor(String color) {
        for (View bar : bars) {
            bar.setBackgroundColor(Color.parseColor(color));
        }
    }

    void setTextSelectedColor(int colorRes) {
        selectedColor = ContextCompat.getColor(getContext(), colorRes);
        refresh();
    }

    void setTextUnSelectedColor(int colorRes) {
        unselectedColor = ContextCompat.getColor(getContext(), colorRes);
        refresh();
    }

    void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        addressListener = listener;
    }

    void setOnDialogCloseListener(OnDialogCloseListener listener) {
        closeListener = listener;
    }

    void setOnSelectorAreaPositionListener(onSelectorAreaPositionListener listener) {
        positionListener = listener;
    }

    private void choose(int position) {
        chosen[level] = position;
        for (int i = level + 1; i < 4; i++) {
            chosen[i] = -1;
        }
        if (level < 3 && entries(level + 1).length() > 0) {
            showLevel(level + 1);
            return;
        }
        refresh();
        Province province = new Province();
        province.name = name(entries(0), chosen[0]);
        City city = null;
        County county = null;
        Street street = null;
        if (chosen[1] >= 0) {
            city = new City();
            city.name = name(entries(1), chosen[1]);
        }
        if (chosen[2] >= 0) {
            county = new County();
            county.name = name(entries(2), chosen[2]);
        }
        if (chosen[3] >= 0) {
            street = new Street();
            street.name = name(entries(3), chosen[3]);
        }
        if (addressListener != null) {
            addressListener.onAddressSelected(province, city, county, street);
        }
        if (positionListener != null) {
            positionListener.selectorAreaPosition(chosen[0], chosen[1], chosen[2], chosen[3]);
        }
    }

    private void showLevel(int newLevel) {
        level = newLevel;
        refresh();
        list.setSelection(Math.max(0, chosen[level]));
    }

    private void refresh() {
        for (int i = 0; i < 4; i++) {
            boolean reached = i <= level;
            tabs[i].setVisibility(reached ? VISIBLE : GONE);
            tabs[i].setText(chosen[i] >= 0 ? name(entries(i), chosen[i]) : "请选择");
            tabs[i].setTextColor(i == level ? selectedColor : unselectedColor);
            bars[i].setVisibility(reached ? (i == level ? VISIBLE : INVISIBLE) : GONE);
        }
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
    }

    /** The entries of a level under the choices above it (empty when a level above is open). */
    private JSONArray entries(int at) {
        JSONArray current = regions;
        for (int i = 0; i < at; i++) {
            if (chosen[i] < 0) {
                return new JSONArray();
            }
            JSONArray children = current.optJSONObject(chosen[i]).optJSONArray("children");
            current = children == null ? new JSONArray() : children;
        }
        return current;
    }

    private static String name(JSONArray entries, int position) {
        JSONObject entry = entries.optJSONObject(position);
        return entry == null ? "" : entry.optString("name");
    }

    private static JSONArray load(Context context) {
        try (InputStream in = context.getAssets().open("address.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("assets/address.json: " + e, e);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
