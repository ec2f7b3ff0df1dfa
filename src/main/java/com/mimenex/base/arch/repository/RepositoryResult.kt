package com.mimenex.base.arch.repository

import com.mimenex.base.arch.base.BaseRepository

/**
 * 接口返回体 / 仓库结果：code 200 为成功，其余为失败；data 失败时也可带值。
 * Gson fills it from the response body; the no-argument form is a success.
 */
class RepositoryResult<T>(
    var code: Int = BaseRepository.SUCCESS_CODE,
    var msg: String? = null
) {
    var data: T? = null
}
