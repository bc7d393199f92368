/*
 * Empty Serializable base type shared by festival detail classes such as FestivalInfo.
 */
package com.melneno.calendar.calendar.decorator.bean;

import java.io.Serializable;

public class BaseFestivalDetailInfo implements Serializable {
}
