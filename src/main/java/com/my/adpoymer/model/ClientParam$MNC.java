package com.my.adpoymer.model;

public enum ClientParam$MNC {
    none,
    cmcc,
    cucc,
    ctcc
}
