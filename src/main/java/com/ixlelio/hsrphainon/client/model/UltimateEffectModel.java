/*
 * Builds the geometry for a layered burst effect: light rays fanning from the origin, a glowing
 * sphere, waving energy bands, rock cubes that orbit and then scatter, rocks thrown up from the
 * ground on a repeating cycle, and a sweeping arc in front. Each public method is static and
 * stands alone. It takes the current tick that drives its animation, a pose stack and a buffer
 * source, and gets its own vertex consumer. It saves the pose before transforming and restores it
 * before returning, so callers can draw the parts in any order within a frame. Textured parts all
 * pass through addVertex, and rocks come from renderCube under a per-rock scaled matrix. Random
 * values come from fixed seeds, so the shapes stay the same from frame to frame.
 */
package com.ixlelio.hsrphainon.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

import org.joml.Matrix4f;

/**
 * Has only static members and no fields beyond constants, so no state carries over from one call
 * to the next.
 */
public class UltimateEffectModel {

    // 幾何常數
    private static final float HALF_SQRT_3 = (float) (Math.sqrt(3) / 2.0);
    /**
     * Together with HALF_SQRT_3, these give three points 120 degrees apart on a unit circle: (0,
     * 1) and (±0.866, -0.5). Each ray's triangular base is laid out on these points.
     */
    private static final float TOP_WIDTH_RATIO = 1.0F;
    private static final float SIDE_WIDTH_RATIO = -0.5F;
    /**
     * A plain white texture, so the vertex colours passed by each method set the whole look of the
     * textured parts.
     */
    private static final ResourceLocation DUMMY_TEXTURE = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/misc/white.png");

    // --- 工具方法 ---
    private static void addVertex(VertexConsumer consumer, Matrix4f matrix, float x, float y, float z, int r, int g, int b, int a, float u, float v, float nx, float ny, float nz) {
        // Writes one full vertex: transformed position, RGBA colour, UV, the default overlay,
        // full-bright light so the effect ignores world lighting, and a normal. Then it ends the
        // vertex, so callers must supply vertices in the grouping their render type expects.
        consumer.m_252986_(matrix, x, y, z)
                .m_6122_(r, g, b, a)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(LightTexture.FULL_BRIGHT)
                .m_5601_(nx, ny, nz)
                .m_5752_();
    }

    // --- 渲染方法 ---

    // 1. 射線
    public static void renderExplosionRays(float currentTick, PoseStack poseStack, MultiBufferSource buffer) {
        // The rays last 40 ticks. fadeOut stays 0 until progress 0.8 (tick 32) and then rises
        // linearly to 1 at tick 40. At tick 36, progress is 0.9 and fadeOut is 0.5, which gives
        // alpha 127 and 5 rays.
        float progress = currentTick / 40.0F;
        float fadeOut = progress > 0.8F ? (progress - 0.8F) / 0.2F : 0.0F;
        int rCol = 255, gCol = 220, bCol = 80;
        int alpha = (int)(255.0F * (1.0F - fadeOut));
        // The fixed seed makes every frame draw the same random sequence, so the rays keep their
        // directions and sizes instead of flickering. Each ray takes eight values in a fixed
        // order, and dropping rays as lightCount falls removes the later ones without changing the
        // earlier ones.
        RandomSource random = RandomSource.m_216335_(432L);
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110502_());
        poseStack.m_85836_();
        // The ray count shrinks as the effect fades. From tick 40 on, lightCount is zero or less,
        // so the loop draws nothing.
        int lightCount = (int)(10.0F * (1.0F - fadeOut));
        for (int i = 0; i < lightCount; i++) {
            // Each ray gets its own nested pose so that its six random rotations do not build up
            // on the next ray.
            poseStack.m_85836_();
            poseStack.m_252781_(Axis.f_252529_.m_252977_(random.m_188501_() * 360.0F));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(random.m_188501_() * 360.0F));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(random.m_188501_() * 360.0F));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(random.m_188501_() * 360.0F));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(random.m_188501_() * 360.0F));
            // The last rotation adds progress * 90 degrees, so the whole fan turns a quarter turn
            // over the 40 ticks.
            poseStack.m_252781_(Axis.f_252403_.m_252977_(random.m_188501_() * 360.0F + progress * 90.0F));
            // Length is 5 to 25 units plus up to 10 more as the rays fade, and width is 1 to 3
            // plus up to 2, so rays stretch and widen while they vanish.
            float length = random.m_188501_() * 20.0F + 5.0F + fadeOut * 10.0F;
            float width = random.m_188501_() * 2.0F + 1.0F + fadeOut * 2.0F;
            Matrix4f matrix = poseStack.m_85850_().m_252922_();
            // Nine vertices form three triangles that share the opaque apex at the origin. Each
            // far corner has alpha 0, so every side of the open pyramid fades out along its
            // length. Only position and colour are written here.
            vertexConsumer.m_252986_(matrix, 0.0F, 0.0F, 0.0F).m_6122_(rCol, gCol, bCol, alpha).m_5752_();
            vertexConsumer.m_252986_(matrix, -HALF_SQRT_3 * width, length, SIDE_WIDTH_RATIO * width).m_6122_(255, 220, 50, 0).m_5752_();
            vertexConsumer.m_252986_(matrix, HALF_SQRT_3 * width, length, SIDE_WIDTH_RATIO * width).m_6122_(255, 220, 50, 0).m_5752_();
            vertexConsumer.m_252986_(matrix, 0.0F, 0.0F, 0.0F).m_6122_(rCol, gCol, bCol, alpha).m_5752_();
            vertexConsumer.m_252986_(matrix, HALF_SQRT_3 * width, length, SIDE_WIDTH_RATIO * width).m_6122_(255, 220, 50, 0).m_5752_();
            vertexConsumer.m_252986_(matrix, 0.0F, length, TOP_WIDTH_RATIO * width).m_6122_(255, 220, 50, 0).m_5752_();
            vertexConsumer.m_252986_(matrix, 0.0F, 0.0F, 0.0F).m_6122_(rCol, gCol, bCol, alpha).m_5752_();
            vertexConsumer.m_252986_(matrix, 0.0F, length, TOP_WIDTH_RATIO * width).m_6122_(255, 220, 50, 0).m_5752_();
            vertexConsumer.m_252986_(matrix, -HALF_SQRT_3 * width, length, SIDE_WIDTH_RATIO * width).m_6122_(255, 220, 50, 0).m_5752_();
            poseStack.m_85849_();
        }
        poseStack.m_85849_();
    }

    // 2. 核心球
    public static void renderCoreSphere(float currentTick, PoseStack poseStack, MultiBufferSource buffer, float radius, int rings, int sectors, float alphaFactor) {
        float minAlpha = 0.3f;
        int rCol = 255, gCol = 220, bCol = 80;
        // Alpha is at least 240 * 0.3 = 72, so the sphere never fully vanishes. alphaFactor 1
        // gives 240.
        int alpha = (int)(240.0F * Math.max(minAlpha, alphaFactor));
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_234338_(DUMMY_TEXTURE));
        poseStack.m_85836_();
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        // Steps divide the 0..1 range into rings-1 and sectors-1 bands. With 1 ring or sector the
        // step is infinite, but the loop below then never runs.
        float rStep = 1.0f / (rings - 1);
        float sStep = 1.0f / (sectors - 1);

        // Latitude goes from -90 to +90 degrees and longitude from 0 to 360 degrees. For example,
        // rings = 3 gives rStep 0.5 and latitudes -90, 0 and 90, so each loop cell becomes one
        // quad.
        for (int r = 0; r < rings - 1; r++) {
            for (int s = 0; s < sectors - 1; s++) {
                // y is the sine of the latitude, and r1/r2 (its cosine) is the ring radius at that
                // height, so each (x, y, z) lies on a unit sphere before it is scaled by radius.
                float y1 = (float) Math.sin(-Math.PI/2 + Math.PI * r * rStep);
                float y2 = (float) Math.sin(-Math.PI/2 + Math.PI * (r + 1) * rStep);
                float r1 = (float) Math.cos(-Math.PI/2 + Math.PI * r * rStep);
                float r2 = (float) Math.cos(-Math.PI/2 + Math.PI * (r + 1) * rStep);
                float x1 = (float) Math.cos(2 * Math.PI * s * sStep) * r1;
                float z1 = (float) Math.sin(2 * Math.PI * s * sStep) * r1;
                float x2 = (float) Math.cos(2 * Math.PI * (s + 1) * sStep) * r1;
                float z2 = (float) Math.sin(2 * Math.PI * (s + 1) * sStep) * r1;
                float x3 = (float) Math.cos(2 * Math.PI * (s + 1) * sStep) * r2;
                float z3 = (float) Math.sin(2 * Math.PI * (s + 1) * sStep) * r2;
                float x4 = (float) Math.cos(2 * Math.PI * s * sStep) * r2;
                float z4 = (float) Math.sin(2 * Math.PI * s * sStep) * r2;

                // The four corners run around the cell in order. The UVs span 0..1 over the
                // sphere, and the unscaled unit-sphere point serves as the outward normal.
                addVertex(consumer, matrix, x1*radius, y1*radius, z1*radius, rCol, gCol, bCol, alpha, s*sStep, r*rStep, x1, y1, z1);
                addVertex(consumer, matrix, x2*radius, y1*radius, z2*radius, rCol, gCol, bCol, alpha, (s+1)*sStep, r*rStep, x2, y1, z2);
                addVertex(consumer, matrix, x3*radius, y2*radius, z3*radius, rCol, gCol, bCol, alpha, (s+1)*sStep, (r+1)*rStep, x3, y2, z3);
                addVertex(consumer, matrix, x4*radius, y2*radius, z4*radius, rCol, gCol, bCol, alpha, s*sStep, (r+1)*rStep, x4, y2, z4);
            }
        }
        poseStack.m_85849_();
    }

    // 3. 能量環
    public static void renderEnergyRing(float currentTick, float initialYaw, PoseStack poseStack, MultiBufferSource buffer, float innerRadius, float outerRadius, float height, int segments, float alphaFactor) {
        int rCol = 255, gCol = 215, bCol = 60;
        // The bands are fainter than the sphere: alphaFactor 1 gives alpha 100.
        int alpha = (int)(100.0F * alphaFactor);
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_234338_(DUMMY_TEXTURE));
        poseStack.m_85836_();
        // The yaw is turned against initialYaw, then the ring is tilted by fixed 15 and 10 degree
        // rotations. renderOrbitingRocks applies the same three rotations, so the rocks circle in
        // the same tilted plane.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-initialYaw));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(15f));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(10f));
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        float slashDuration = 12f;
        // The bands grow over 12 ticks. On an eased quarter-sine, tick 6 gives progress 0.5 and
        // eased ≈ 0.707, so the arc ends near 255 degrees.
        float progress = Math.min(1f, Math.max(0f, currentTick / slashDuration));
        // The pose is restored before the early return so that the stack stays balanced when
        // nothing is drawn.
        if (progress <= 0.001f) { poseStack.m_85849_(); return; }
        float easedProgress = (float) Math.sin(progress * Math.PI * 0.5f);
        float startAngle = 0f, maxEndAngle = 360f;
        float currentEndAngle = startAngle + (maxEndAngle - startAngle) * easedProgress;
        float rotationSpeed = 0.5f, waveSpeed = 0.1f;

        // 每條光帶：{y 偏移, 半徑偏移, 基礎寬度, 轉速倍率}
        float[][] bandConfigs = {
                {0.9f, -0.5f, 0.08f, 1.2f},
                {0.9f, -0.5f, 0.08f, 1.2f},
                {0.3f, 0.0f, 0.05f, 1.0f},
                {-0.1f, 0.0f, 0.12f, 1.0f},
                {-0.1f, 0.0f, 0.12f, 1.0f},
                {-0.6f, -0.5f, 0.12f, 1.0f}
        };

        // Rows that repeat a configuration still draw apart, because each band index adds its own
        // -90 degree phase.
        for (int b = 0; b < bandConfigs.length; b++) {
            float yOffset = bandConfigs[b][0];
            float radius = innerRadius + bandConfigs[b][1];
            float baseBandWidth = bandConfigs[b][2];
            float speed = bandConfigs[b][3];
            // Bands turn backwards at 0.5 degrees per tick times their speed factor. For example,
            // band 1 at tick 20 gives -20*0.5*1.2 - 90 = -102 degrees.
            float rotAngle = -1 * currentTick * rotationSpeed * speed + b * -90f;

            for (int i = 0; i < segments; i++) {
                // t runs from 0 to 1 along the grown arc. edgeFactor = sin(t*π) is 0 at both ends
                // and 1 in the middle, so width and wave height taper to points at the arc ends.
                float t1 = (float) i / segments;
                float t2 = (float) (i + 1) / segments;
                float deg1 = startAngle + (currentEndAngle - startAngle) * t1;
                float deg2 = startAngle + (currentEndAngle - startAngle) * t2;
                float angle1 = (float) Math.toRadians(deg1) + (float) Math.toRadians(rotAngle);
                float angle2 = (float) Math.toRadians(deg2) + (float) Math.toRadians(rotAngle);
                float edgeFactor1 = (float) Math.sin(t1 * Math.PI);
                float edgeFactor2 = (float) Math.sin(t2 * Math.PI);
                float bandWidth1 = baseBandWidth * edgeFactor1;
                float bandWidth2 = baseBandWidth * edgeFactor2;
                // The band ripples three times per turn with amplitude 0.12, and the wave drifts
                // by 0.1 radian per tick.
                float wave1 = yOffset + (float) Math.sin(angle1 * 3.0 + currentTick * waveSpeed) * 0.12f * edgeFactor1;
                float wave2 = yOffset + (float) Math.sin(angle2 * 3.0 + currentTick * waveSpeed) * 0.12f * edgeFactor2;
                float cos1 = (float) Math.cos(angle1), sin1 = (float) Math.sin(angle1);
                float cos2 = (float) Math.cos(angle2), sin2 = (float) Math.sin(angle2);
                float y1_top = wave1 + bandWidth1, y1_bot = wave1 - bandWidth1;
                float y2_top = wave2 + bandWidth2, y2_bot = wave2 - bandWidth2;

                // Each segment is emitted twice: the second quad has reversed winding and a
                // downward normal, so the band shows from both sides.
                addVertex(consumer, matrix, radius * cos1, y1_top, radius * sin1, rCol, gCol, bCol, alpha, 0.0f, 0.0f, 0, 1, 0);
                addVertex(consumer, matrix, radius * cos2, y2_top, radius * sin2, rCol, gCol, bCol, alpha, 1.0f, 0.0f, 0, 1, 0);
                addVertex(consumer, matrix, radius * cos2, y2_bot, radius * sin2, rCol, gCol, bCol, alpha, 1.0f, 1.0f, 0, 1, 0);
                addVertex(consumer, matrix, radius * cos1, y1_bot, radius * sin1, rCol, gCol, bCol, alpha, 0.0f, 1.0f, 0, 1, 0);

                addVertex(consumer, matrix, radius * cos1, y1_bot, radius * sin1, rCol, gCol, bCol, alpha, 0.0f, 1.0f, 0, -1, 0);
                addVertex(consumer, matrix, radius * cos2, y2_bot, radius * sin2, rCol, gCol, bCol, alpha, 1.0f, 1.0f, 0, -1, 0);
                addVertex(consumer, matrix, radius * cos2, y2_top, radius * sin2, rCol, gCol, bCol, alpha, 1.0f, 0.0f, 0, -1, 0);
                addVertex(consumer, matrix, radius * cos1, y1_top, radius * sin1, rCol, gCol, bCol, alpha, 0.0f, 0.0f, 0, -1, 0);
            }
        }
        poseStack.m_85849_();
    }

    // 4. 軌道岩石
    public static void renderOrbitingRocks(float currentTick, float initialYaw, PoseStack poseStack, MultiBufferSource buffer, int rockCount) {
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110473_(DUMMY_TEXTURE));
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-initialYaw));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(15f));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(10f));
        // Rocks only orbit until tick 70. After that, blowProgress grows by 1 per tick and drives
        // the scatter.
        float blowProgress = Math.max(0, currentTick - 70.0f);
        for (int i = 0; i < rockCount; i++) {
            poseStack.m_85836_();
            // A per-rock seed keeps each rock's speed, radius, height and size stable across
            // frames. The order of the draws below fixes which value each one gets.
            RandomSource rand = RandomSource.m_216335_(i * 1000L);
            float speed = 1.5f + rand.m_188501_();
            // Starting angles are spaced evenly by 360/rockCount. Each rock then orbits backwards
            // at 1.5 to 2.5 degrees per tick.
            float angle = -1 * currentTick * speed + (360f / rockCount) * i;
            float rad = (float) Math.toRadians(angle);
            // Outward drift grows quadratically. At tick 80, blowProgress is 10, which adds 100 *
            // (0.15..0.25) = 15 to 25 units to the 2.8 to 3.6 orbit radius.
            float blowDistance = blowProgress * blowProgress * (0.15f + rand.m_188501_() * 0.1f);
            float radius = 2.8f + rand.m_188501_() * 0.8f + blowDistance;
            float x = (float)Math.cos(rad) * radius;
            float z = (float)Math.sin(rad) * radius;
            float blowY = (rand.m_188501_() - 0.5f) * blowProgress * 0.5f;
            // The height bobs twice per orbit by ±0.4, plus a fixed jitter and a random vertical
            // drift once the scatter begins.
            float y = (float)Math.sin(rad * 2f + i) * 0.4f + (rand.m_188501_() - 0.5f) * 0.5f + blowY;
            poseStack.m_252880_(x, y, z);

            // --- 自轉，被吹散後加速 ---
            float spinSpeedMultiplier = 1.0f + blowProgress * 0.2f;
            poseStack.m_252781_(Axis.f_252529_.m_252977_((currentTick * 3.0f + i * 45) * spinSpeedMultiplier));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(currentTick * 2.0f * spinSpeedMultiplier));

            // 隨機尺寸
            float minScale = 0.6f;
            float maxScale = 1.6f;
            float randomSizeFactor = minScale + rand.m_188501_() * (maxScale - minScale);
            // Rocks shrink linearly once the scatter starts and reach zero size at blowProgress 30
            // (tick 100). At tick 85 the factor is 0.5.
            float scaleFade = Math.max(0, 1.0f - blowProgress / 30.0f);
            float baseWidth = 0.10f * randomSizeFactor * scaleFade;

            // This gives a flattened, elongated slab. The scale applies after the spin, so the
            // slab tumbles on its own axes, and since renderCube spans -1..1, a size factor of 1
            // at full scale makes a 0.4 × 0.16 × 0.22 box.
            float sx = baseWidth * 2.0f;
            float sy = baseWidth * 0.8f;
            float sz = baseWidth * 1.1f;

            poseStack.m_85841_(sx, sy, sz);
            renderCube(poseStack.m_85850_().m_252922_(), consumer);
            poseStack.m_85849_();
        }
        poseStack.m_85849_();
    }

    // 5. 發射岩石
    public static void renderLaunchingRocks(float currentTick, float initialYaw, PoseStack poseStack, MultiBufferSource buffer, int rockCount) {
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110473_(DUMMY_TEXTURE));
        poseStack.m_85836_();
        float loopInterval = 10.0f;
        for (int i = 0; i < rockCount; i++) {
            poseStack.m_85836_();
            // A per-rock seed offset from the orbiting rocks' seeds gives the thrown rocks values
            // of their own. They get no yaw rotation.
            RandomSource rand = RandomSource.m_216335_(i * 3000L + 777L);
            float randomAngle = rand.m_188501_() * 360f;
            // Taking the square root of a uniform value spreads the spawn points evenly over a
            // disc of radius 4, rather than bunching them at the centre.
            float randomRadius = (float) Math.sqrt(rand.m_188501_()) * 4.0f;
            float rad = (float) Math.toRadians(randomAngle);
            float spawnX = (float) Math.cos(rad) * randomRadius;
            float spawnZ = (float) Math.sin(rad) * randomRadius;
            float launchDelay = rand.m_188501_() * 15.0f;
            // Each rock repeats a 10-tick throw, offset by a random delay of up to 15 ticks.
            // Adding 10000 keeps the operand positive for ticks above -10000, because Java's %
            // keeps the sign of the dividend, so adjustedTick stays within [0, 10).
            float adjustedTick = (currentTick + launchDelay + 10000.0f) % loopInterval;
            float upSpeed = 0.35f + rand.m_188501_() * 0.2f;
            float gravity = 0.02f;
            float groundY = -1.8f;
            // This is a ballistic arc from ground level. For example, with upSpeed 0.45 at
            // adjustedTick 5, y = -1.8 + 2.25 - 0.25 = 0.2.
            float y = groundY + (adjustedTick * upSpeed) - (0.5f * gravity * adjustedTick * adjustedTick);
            // A cube is drawn only at or above groundY. The pop after the block runs either way,
            // so the nested pose stays balanced.
            if (y >= groundY) {
                poseStack.m_252880_(spawnX, y, spawnZ);
                poseStack.m_252781_(Axis.f_252529_.m_252977_(adjustedTick * 12.0f + i * 45));
                poseStack.m_252781_(Axis.f_252436_.m_252977_(adjustedTick * 8.0f));

                // 隨機尺寸
                float minScale = 0.6f;
                float maxScale = 1.4f;
                float randomSizeFactor = minScale + rand.m_188501_() * (maxScale - minScale);
                float baseWidth = 0.09f * randomSizeFactor;

                // The depth here uses baseWidth itself, so these slabs are a little thinner front
                // to back than the orbiting ones.
                poseStack.m_85841_(baseWidth * 2.0f, baseWidth * 0.8f, baseWidth);
                renderCube(poseStack.m_85850_().m_252922_(), consumer);
            }
            poseStack.m_85849_();
        }
        poseStack.m_85849_();
    }

    // 6. 斬擊特效
    public static void renderSlashEffect(float currentTick, float initialYaw, PoseStack poseStack, MultiBufferSource buffer, float alphaFactor) {
        int rCol = 255, gCol = 235, bCol = 140;
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_234338_(DUMMY_TEXTURE));
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-initialYaw));
        // The arc is moved 11 units along local -Z after the yaw, so it sits in front along that
        // yaw. The scale of 6 then turns baseRadius 2 into 12 units.
        poseStack.m_252880_(0f, 0f, -11f);
        float scale = 6f;
        poseStack.m_85841_(scale, scale, scale);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(0f));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(20f));
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        float slashDuration = 10f;
        // The sweep takes 10 ticks and runs from -60 degrees toward +60 on an eased quarter-sine.
        // At tick 5 the end is about -60 + 120 * 0.707 ≈ 25 degrees.
        float progress = Math.min(1f, Math.max(0f, currentTick / slashDuration));
        if (progress <= 0.001f) { poseStack.m_85849_(); return; }
        float easedProgress = (float) Math.sin(progress * Math.PI * 0.5f);
        float startAngle = -60f, maxEndAngle = 60f;
        float currentEndAngle = startAngle + (maxEndAngle - startAngle) * easedProgress;

        // The columns are read below as radius offset, y offset, half-width and extra rotation in
        // degrees, so the layers stack as slightly offset copies of one arc.
        float[][] ringLayers = {
                {0.15f, 0.12f, 0.18f, 15f},
                {0.15f, 0.08f, 0.14f, 15f},
                {-0.15f, -0.08f, 0.16f, -15f},
                {0.30f, 0.0f, 0.08f, 30f},
                {0.0f, 0.0f, 0.22f, 0f}
        };

        float baseRadius = 2.0f;
        int segments = 32;
        float rotationSpeed = 0.05f;
        float waveSpeed = 0.02f;

        for (float[] ringLayer : ringLayers) {
            float radiusOffset = ringLayer[0];
            float yOffset = ringLayer[1];
            float baseBandWidth = ringLayer[2];
            float layerRot = ringLayer[3];
            float radius = baseRadius + radiusOffset;
            // The whole arc turns 0.05 * 20 = 1 degree per tick on top of the layer's offset. For
            // example, layer 0 at tick 10 is turned 25 degrees.
            float globalRotation = currentTick * rotationSpeed * 20.0f + layerRot;
            int alpha = (int)(220.0F * alphaFactor);

            for (int i = 0; i < segments; i++) {
                float t1 = (float) i / segments;
                float t2 = (float) (i + 1) / segments;
                // The arc grows from startAngle while it also rotates, so both its ends move
                // during the sweep.
                float deg1 = startAngle + (currentEndAngle - startAngle) * t1 + globalRotation;
                float deg2 = startAngle + (currentEndAngle - startAngle) * t2 + globalRotation;
                float rad1 = (float) Math.toRadians(deg1);
                float rad2 = (float) Math.toRadians(deg2);
                float edgeFactor1 = (float) Math.sin(t1 * Math.PI);
                float edgeFactor2 = (float) Math.sin(t2 * Math.PI);
                float bandWidth1 = baseBandWidth * edgeFactor1;
                float bandWidth2 = baseBandWidth * edgeFactor2;
                // The wave works as in the energy ring, with a smaller 0.08 amplitude and slower
                // drift. edgeFactor again tapers the arc to points at both ends.
                float wave1 = yOffset + (float) Math.sin(rad1 * 3.0 + currentTick * waveSpeed) * 0.08f * edgeFactor1;
                float wave2 = yOffset + (float) Math.sin(rad2 * 3.0 + currentTick * waveSpeed) * 0.08f * edgeFactor2;
                float x1 = (float) Math.cos(rad1) * radius;
                float z1 = (float) Math.sin(rad1) * radius;
                float x2 = (float) Math.cos(rad2) * radius;
                float z2 = (float) Math.sin(rad2) * radius;
                float y1_top = wave1 + bandWidth1, y1_bot = wave1 - bandWidth1;
                float y2_top = wave2 + bandWidth2, y2_bot = wave2 - bandWidth2;

                // Both windings are emitted, with opposite normals, so the arc shows from either
                // side.
                addVertex(consumer, matrix, x1, y1_top, z1, rCol, gCol, bCol, alpha, 0.0f, 0.0f, 0, 1, 0);
                addVertex(consumer, matrix, x2, y2_top, z2, rCol, gCol, bCol, alpha, 1.0f, 0.0f, 0, 1, 0);
                addVertex(consumer, matrix, x2, y2_bot, z2, rCol, gCol, bCol, alpha, 1.0f, 1.0f, 0, 1, 0);
                addVertex(consumer, matrix, x1, y1_bot, z1, rCol, gCol, bCol, alpha, 0.0f, 1.0f, 0, 1, 0);

                addVertex(consumer, matrix, x1, y1_bot, z1, rCol, gCol, bCol, alpha, 0.0f, 1.0f, 0, -1, 0);
                addVertex(consumer, matrix, x2, y2_bot, z2, rCol, gCol, bCol, alpha, 1.0f, 1.0f, 0, -1, 0);
                addVertex(consumer, matrix, x2, y2_top, z2, rCol, gCol, bCol, alpha, 1.0f, 0.0f, 0, -1, 0);
                addVertex(consumer, matrix, x1, y1_top, z1, rCol, gCol, bCol, alpha, 0.0f, 0.0f, 0, -1, 0);
            }
        }
        poseStack.m_85849_();
    }

    // --- 工具：繪製深色立方體 ---
    private static void renderCube(Matrix4f matrix, VertexConsumer consumer) {
        // Draws a dark, opaque cube spanning -1..1 on each axis, as six faces of four vertices
        // each, with outward normals. Callers set its size and orientation through the matrix.
        int rCol = 80, gCol = 70, bCol = 60;
        int alpha = 255;
        // Lines in order: +Z face, -Z face, +Y top, -Y bottom, +X side, -X side. Each runs its
        // corners counter-clockwise as seen from outside, with UVs 0..1.
        addVertex(consumer, matrix, -1, -1, 1, rCol, gCol, bCol, alpha, 0,0, 0,0,1); addVertex(consumer, matrix, 1, -1, 1, rCol, gCol, bCol, alpha, 1,0, 0,0,1); addVertex(consumer, matrix, 1, 1, 1, rCol, gCol, bCol, alpha, 1,1, 0,0,1); addVertex(consumer, matrix, -1, 1, 1, rCol, gCol, bCol, alpha, 0,1, 0,0,1);
        addVertex(consumer, matrix, 1, -1, -1, rCol, gCol, bCol, alpha, 0,0, 0,0,-1); addVertex(consumer, matrix, -1, -1, -1, rCol, gCol, bCol, alpha, 1,0, 0,0,-1); addVertex(consumer, matrix, -1, 1, -1, rCol, gCol, bCol, alpha, 1,1, 0,0,-1); addVertex(consumer, matrix, 1, 1, -1, rCol, gCol, bCol, alpha, 0,1, 0,0,-1);
        addVertex(consumer, matrix, -1, 1, 1, rCol, gCol, bCol, alpha, 0,0, 0,1,0); addVertex(consumer, matrix, 1, 1, 1, rCol, gCol, bCol, alpha, 1,0, 0,1,0); addVertex(consumer, matrix, 1, 1, -1, rCol, gCol, bCol, alpha, 1,1, 0,1,0); addVertex(consumer, matrix, -1, 1, -1, rCol, gCol, bCol, alpha, 0,1, 0,1,0);
        addVertex(consumer, matrix, -1, -1, -1, rCol, gCol, bCol, alpha, 0,0, 0,-1,0); addVertex(consumer, matrix, 1, -1, -1, rCol, gCol, bCol, alpha, 1,0, 0,-1,0); addVertex(consumer, matrix, 1, -1, 1, rCol, gCol, bCol, alpha, 1,1, 0,-1,0); addVertex(consumer, matrix, -1, -1, 1, rCol, gCol, bCol, alpha, 0,1, 0,-1,0);
        addVertex(consumer, matrix, 1, -1, 1, rCol, gCol, bCol, alpha, 0,0, 1,0,0); addVertex(consumer, matrix, 1, -1, -1, rCol, gCol, bCol, alpha, 1,0, 1,0,0); addVertex(consumer, matrix, 1, 1, -1, rCol, gCol, bCol, alpha, 1,1, 1,0,0); addVertex(consumer, matrix, 1, 1, 1, rCol, gCol, bCol, alpha, 0,1, 1,0,0);
        addVertex(consumer, matrix, -1, -1, -1, rCol, gCol, bCol, alpha, 0,0, -1,0,0); addVertex(consumer, matrix, -1, -1, 1, rCol, gCol, bCol, alpha, 1,0, -1,0,0); addVertex(consumer, matrix, -1, 1, 1, rCol, gCol, bCol, alpha, 1,1, -1,0,0); addVertex(consumer, matrix, -1, 1, -1, rCol, gCol, bCol, alpha, 0,1, -1,0,0);
    }
}
