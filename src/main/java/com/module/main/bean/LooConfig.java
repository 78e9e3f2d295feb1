package com.module.main.bean;

/**
 * One count row of a washroom type: id 0 compartment, 1 urinal, 2 sink; number is edited in place.
 */
public class LooConfig {
    public int id;
    public String name;
    public int number;

    public LooConfig(int id, String name, int number) {
        this.id = id;
        this.name = name;
        this.number = number;
    }
}
