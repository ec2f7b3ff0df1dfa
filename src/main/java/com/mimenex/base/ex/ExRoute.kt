package com.mimenex.base.ex

/**
 * 将路由中的 {key} 占位符替换为对应参数值
 */
fun String.createRoute(params:Map<String,Any>):String{
    var route=this
    // Every {key} occurrence is replaced; unmatched placeholders stay as written. Example:
    // "/user/{id}" with id=7 gives "/user/7".
    params.forEach {(key,value)->
        route=route.replace("{$key}",value.toString())
    }

    return route
}

/** Call form used by callers: createRoute(route, params) == route.createRoute(params) */
@JvmName("createRouteOf")
fun createRoute(route: String, args: Map<String, Any>): String = route.createRoute(args)
