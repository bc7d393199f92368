package com.my.adpoymer.model;

public enum ClientParam$SO {
    none,
    ver,
    hor
}
