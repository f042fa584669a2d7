// Stand-in for jd-address (not served by any registry): one chosen 区县 of the address selector.
package com.smarttop.library.bean;

public class County {
    public String name;
}
