// Stand-in for jd-address (not served by any registry): told the chosen region once the last level is picked.
package com.smarttop.library.widget;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;

public interface OnAddressSelectedListener {
    /** Levels the region has no entries for are null. */
    void onAddressSelected(Province province, City city, County county, Street street);
}
