package com.obvario.quanwu.app.adapter;

/** Item of ShopBannerAdapter, a mall banner slot; the adapter reads none of its members. */
public class MallBanner {
}
