package com.ixrinor.shop.p.ui;

/**
 * 首页
 */
public class HomeActivity
{
}
