// Stand-in for jd-address (not served by any registry): one chosen 街道 of the address selector.
package com.smarttop.library.bean;

public class Street {
    public String name;
}
