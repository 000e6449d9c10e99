package com.tj.tjweb;

/**
 * 门户详情页：地址在 Intent data 里，与 WebActivity 同样打开
 */
public class WebMainDetailActivity extends WebActivity {
}
