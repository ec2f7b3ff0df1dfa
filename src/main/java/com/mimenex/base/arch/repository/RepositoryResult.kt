package com.mimenex.base.arch.repository

/**
 * 接口返回体 / 仓库结果：code 200 为成功，其余为失败；data 失败时也可带值。
 * Gson fills it from the response body; the no-argument form is a success.
 */
class RepositoryResult<T>(
    var code: Int = 200,
    var msg: String? = null
) {
    var data: T? = null
}
