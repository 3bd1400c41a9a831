package com.ac.together.utils.enums;

/**
 * 列表类型 (OrderHisFragment持有，尚无取值)
 */
public enum PostsListEnum {
}
