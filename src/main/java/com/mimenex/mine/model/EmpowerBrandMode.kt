/*
 * One page of brand records with paging counters, all nullable.
 */
package com.mimenex.mine.model

data class EmpowerBrandMode(val currPage:Int?=0,val list:List<EmpowerBrandItemMode>?=null,val pageSize:Int?=0,
val totalCount:Int?=0,val totalPage:Int?=0)
