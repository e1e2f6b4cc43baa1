/*
 * Contract shared by the event calculators: the parts of an expression are split on a single
 * space, and "*" stands for every year offset.
 */
package com.obmero.babyshow.event;

import java.util.List;

public interface TimeCalculator
{
    public static final String SEPARATOR = " ";
    public static final String STAR_CHAR = "*";
    
    /**
     * 根据年龄日期计算返回实现时间列表
     * 
     * @param expression 表达式
     * @return Date列表
     */
    public List calculate(String expression);
}
