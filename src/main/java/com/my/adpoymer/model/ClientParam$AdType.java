package com.my.adpoymer.model;

public enum ClientParam$AdType {
    banner,
    open,
    insert,
    natives,
    videos,
    contentvideos
}
