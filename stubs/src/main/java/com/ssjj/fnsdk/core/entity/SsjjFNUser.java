package com.ssjj.fnsdk.core.entity;

/** Stand-in of the channel SDK: a signed-in user. */
public class SsjjFNUser {
    public String name;
    public String uid;
    public String ext;
}
