package com.drarivik.duba.adwall;

/**
 * 积分墙回调接口
 * 目前未定义任何回调
 */
public abstract interface AdWallCallback 
{
}
