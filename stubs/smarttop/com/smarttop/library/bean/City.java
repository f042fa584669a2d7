// Stand-in for jd-address (not served by any registry): one chosen 城市 of the address selector.
package com.smarttop.library.bean;

public class City {
    public String name;
}
