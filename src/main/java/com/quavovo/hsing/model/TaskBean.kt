package com.quavovo.hsing.model

/** The user's consumption task, as the ConsumptionTask.userTask action answers it. */
class TaskBean(val taskList: List<TaskData> = emptyList())
