package com.my.adpoymer.model;

public enum ClientParam$StatisticsType {
    ar,
    im,
    ck,
    fl
}
