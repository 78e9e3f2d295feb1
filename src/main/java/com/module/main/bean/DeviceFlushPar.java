/*
 * Pairs one parameter's display name with its value, both as strings.
 */
package com.module.main.bean;

public class DeviceFlushPar {
    public String name;//参数名称
    public String count;//参数值

    public DeviceFlushPar(String name, String count) {
        this.name = name;
        this.count = count;
    }
}
