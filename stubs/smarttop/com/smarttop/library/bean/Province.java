// Stand-in for jd-address (not served by any registry): one chosen 省份 of the address selector.
package com.smarttop.library.bean;

public class Province {
    public String name;
}
