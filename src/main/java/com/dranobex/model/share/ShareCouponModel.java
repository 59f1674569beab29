package com.dranobex.model.share;

/**
 * What a coupon share to WeChat carries (VerifiedDialog); it reads no member yet.
 */
public class ShareCouponModel {
}
