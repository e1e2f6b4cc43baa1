package com.obmero.babyshow.resource.converter;

import com.obmero.babyshow.model.Resource;

import org.json.JSONObject;

/**
 * 资源转化入口类，用于将json对象转化为对应的资源对象
 *
 */
public interface ResourceConverter {
    /**
     * 把json对象转化为domain对象
     *
     * @param jobj
     * @return
     */
    Resource convert(JSONObject jobj);
}
