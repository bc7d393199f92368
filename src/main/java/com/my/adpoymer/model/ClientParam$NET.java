package com.my.adpoymer.model;

public enum ClientParam$NET {
    none,
    wifi,
    tow,
    three,
    four
}
