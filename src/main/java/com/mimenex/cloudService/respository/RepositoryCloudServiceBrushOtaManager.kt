/*
 * Sends an engine number and task id as a JSON body to the OTA brush endpoint and turns the
 * response code into a Boolean result.
 */
package com.mimenex.cloudService.respository

import com.mimenex.base.arch.repository.RepositoryResult

/**
 * 提交发动机的OTA刷写任务，接口返回码非200时结果数据为false
 */
internal suspend fun RepositoryCloudService.brushOtaManager(engineNumber: String, taskId: String): RepositoryResult<Boolean>{
    val param = mapOf("engineNumber" to engineNumber,
        "taskId" to taskId)
    val result = api.brushOtaManager(param.toJsonBody())
    // Any code other than 200 keeps the server's code and msg with data false; a 500 reply, for
    // example, yields false.
    if (result.code!= 200) return RepositoryResult<Boolean>(result.code, result.msg).also { it.data = false }
    // The success result uses the default constructor, so the server's code and msg are not passed
    // on.
    return RepositoryResult<Boolean>().also { it.data = true }
}
