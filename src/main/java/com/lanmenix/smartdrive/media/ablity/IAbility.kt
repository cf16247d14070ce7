package com.lanmenix.smartdrive.media.ablity

/**
 * OCos组件的抽象，定义统一的抽象接口
 */
interface IAbility
